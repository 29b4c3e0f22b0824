/*
 * Builds a RegisterPasswordViewModelFactory from the fragment's navigation arguments.
 */
package app.ui.register

import app.viewmodel.RegisterPasswordViewModelFactory
import com.obvadex.ui.user.RegisterPasswordFragment

/**
 * Membuat factory ViewModel dari argumen navigasi fragment.
 */
internal class RegisterPasswordArgsProvider(
    private val fragment: RegisterPasswordFragment,
) : () -> RegisterPasswordViewModelFactory {

    override fun invoke(): RegisterPasswordViewModelFactory {
        // requireArguments throws if the fragment has no arguments. fromBundle throws if username
        // is missing or null.
        val args = RegisterPasswordFragmentArgs.fromBundle(fragment.requireArguments())
        // The factory takes type, username and token in that order, unlike the order of the args
        // fields.
        return RegisterPasswordViewModelFactory(args.type, args.username, args.token)
    }
}
