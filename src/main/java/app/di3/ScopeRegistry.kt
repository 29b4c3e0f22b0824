/*
 * Creates a root DependencyScope for the given container under the shared DEFAULT_QUALIFIER during
 * construction and records that qualifier in scopes. Both rootScope and scopes are therefore ready
 * once the constructor returns.
 */
package app.di3

import container.AppContainer
import qualifier.Qualifier
import scope.DependencyScope
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(
    _koin: AppContainer
) {
    val scopes = HashSet<Qualifier>()
    val rootScope: DependencyScope

    init {
        // The scope map is filled here but not kept.
        val instances = ConcurrentHashMap<String, DependencyScope>()
        val qualifier = DEFAULT_QUALIFIER
        rootScope = DependencyScope(qualifier, _koin)
        scopes.add(qualifier)
        instances["_root_"] = rootScope
    }

    companion object {
        @JvmField
        val DEFAULT_QUALIFIER: Qualifier = Qualifier()
    }
}
