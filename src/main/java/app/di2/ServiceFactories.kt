/*
 * Supplies the Koin definition functions for three singletons, choosing what to build by the
 * variant fixed at construction. Variant 0 builds ClientInfo, variant 1 a generated AccountApi
 * service, and any other value a VerificationRepository.
 */
package app.di2

import auth.client.ClientInfo
import app.profile.api.AccountApi
import app.repo.VerificationRepository
import com.obvadex.restful.core.ObvadexServiceGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactories private constructor(
    private val variant: Int
) : Function2<Scope, ParametersHolder, Any> {

    /**
     * The repository branch resolves AccountApi from the same scope, so AccountApi must be
     * registered where the repository is resolved.
     */
    override fun invoke(scope: Scope, args: ParametersHolder): Any =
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
