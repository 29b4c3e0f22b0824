/*
 * Registers two kinds of Koin definitions: eleven session helpers as factories, and six phone-flow
 * view models. Each view model takes its first argument from the parameters given at injection and
 * the rest by type resolution. Koin resolves definitions when they are injected, so the order of
 * declarations inside the module does not matter.
 */
package phonenumber.navigation

import app.session.ActiveSessionLoader
import app.session.ActiveSessionResolver
import app.session.LocaleHolder
import app.session.RepositoryHolder
import app.session.SessionLoader
import app.session.SessionResolver
import app.session.SessionWrapper
import app.session.TokenExpiryCalculator
import app.session.WhatsappMessageSender
import app.session2.SessionStateAccessor
import app.session2.SessionStateChecker
import flowselection.FlowSelectionViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import phonenumber.PhoneNumberVerificationViewModel
import verificationsuccess.SuccessfulViewModel

/**
 * The phone flow's view models for Koin, each given its screen's navigation strategy as the
 * parameter, and the session use cases they are built from.
 */
val PhoneNumberModule = module {
    // A factory creates a new instance on each get(), so none of these helpers is shared between
    // view models.
    factory { LocaleHolder(get()) }
    factory { RepositoryHolder(get()) }
    factory { SessionWrapper(get()) }
    factory { SessionStateAccessor(get()) }
    factory { SessionStateChecker(get()) }
    factory { TokenExpiryCalculator() }
    factory { WhatsappMessageSender(get(), get(), get()) }
    factory { ActiveSessionResolver(get(), get(), get()) }
    factory { ActiveSessionLoader(get(), get(), get()) }
    factory { SessionResolver(get(), get(), get()) }
    factory { SessionLoader(get(), get(), get()) }
    // it.get() reads the first injection parameter, which is the navigation strategy; get()
    // supplies the SessionStateAccessor declared above.
    viewModel { FlowSelectionViewModel(it.get(), get()) }
    // Three classes share the name PhoneVerificationViewModel, so each one is written with its
    // full package.
    viewModel { app.phonenumber.PhoneVerificationViewModel(it.get(), get(), get(), get(), get()) }
    // This is the only view model here with five resolved dependencies after the parameter.
    viewModel { PhoneNumberVerificationViewModel(it.get(), get(), get(), get(), get(), get()) }
    viewModel { app.phone.verification.PhoneVerificationViewModel(it.get(), get(), get(), get()) }
    viewModel { app.phoneverification.ui.PhoneVerificationViewModel(it.get(), get(), get(), get()) }
    // Like the flow selection, this view model takes the parameter plus one resolved dependency.
    viewModel { SuccessfulViewModel(it.get(), get()) }
}
