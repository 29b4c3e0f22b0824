package app.di2

import auth.client.ClientInfo
import app.profile.api.AccountApi
import app.repo.VerificationRepository
import definitions.ComponentDefinition
import factories.SingletonFactory
import modules.ModuleGroup
import registry.ScopeDefaults

object AppModule : Function1<ModuleGroup, Unit> {

    override fun invoke(module: ModuleGroup) {
        // Each type is registered as a singleton under the default qualifier, one factory variant
        // per type.
        val clientInfoFactory = SingletonFactory(ComponentDefinition(ScopeDefaults.DEFAULT_QUALIFIER, ClientInfo::class, ServiceFactories.SINGLE_FACTORY, 1))
        module.register(clientInfoFactory)
        // An eagerly starting module also keeps each factory in its eager list
        val eagerStart = module.eagerStart
        if (eagerStart) module.eagerFactories.add(clientInfoFactory)
        val accountApiFactory = SingletonFactory(ComponentDefinition(ScopeDefaults.DEFAULT_QUALIFIER, AccountApi::class, ServiceFactories.SERVICE_FACTORY, 1))
        module.register(accountApiFactory)
        if (eagerStart) module.eagerFactories.add(accountApiFactory)
        // Building this repository resolves the AccountApi singleton registered above from the
        // same scope.
        val repositoryFactory = SingletonFactory(ComponentDefinition(ScopeDefaults.DEFAULT_QUALIFIER, VerificationRepository::class, ServiceFactories.REPO_FACTORY, 1))
        module.register(repositoryFactory)
        if (eagerStart) module.eagerFactories.add(repositoryFactory)
    }
}
