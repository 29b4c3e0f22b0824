package app.di2

import auth.client.ClientInfo
import app.profile.api.AccountApi
import app.repo.VerificationRepository
import com.obvadex.restful.core.ObvadexServiceGenerator
import parameters.NavArgumentsHolder
import scopes.DependencyScope

class ServiceFactories private constructor(
    private val variant: Int
) : Function2<DependencyScope, NavArgumentsHolder, Any> {

    /**
     * Variant 0 builds ClientInfo, 1 the AccountApi service, and any other value the repository.
     */
    override fun invoke(scope: DependencyScope, args: NavArgumentsHolder): Any =
        when (variant) {
            0 -> ClientInfo()
            1 -> ObvadexServiceGenerator.createService(AccountApi::class.java)
            else -> VerificationRepository(scope.get(AccountApi::class, null, null) as AccountApi)
        }

    companion object {
        @JvmField val SINGLE_FACTORY = ServiceFactories(0)
        @JvmField val SERVICE_FACTORY = ServiceFactories(1)
        @JvmField val REPO_FACTORY = ServiceFactories(2)
    }
}
