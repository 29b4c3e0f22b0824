package app.di2

import auth.client.ClientInfo
import app.profile.api.AccountApi
import app.repo.VerificationRepository
import org.koin.core.definition.Definition
import org.koin.core.module.Module

@Suppress("UNCHECKED_CAST")
object AppModule : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        // Each type is registered as a singleton under the default qualifier, one factory variant
        // per type; building the repository resolves the AccountApi singleton from the same scope.
        module.single<ClientInfo>(definition = ServiceFactories.SINGLE_FACTORY as Definition<ClientInfo>)
        module.single<AccountApi>(definition = ServiceFactories.SERVICE_FACTORY as Definition<AccountApi>)
        module.single<VerificationRepository>(definition = ServiceFactories.REPO_FACTORY as Definition<VerificationRepository>)
    }
}
