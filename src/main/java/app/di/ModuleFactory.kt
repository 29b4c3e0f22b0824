/*
 * Serves as a Koin definition whose kind picks what it builds: 0 returns the first locale of the
 * Android context's configuration, and any other value builds a DocumentFileResolver on that
 * context. The companion's two shared instances are what AppModule registers as factories.
 */
package app.di

import com.obvadex.restful.retrofit.DocumentFileResolver
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ModuleFactory(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(withScope: Scope, args: ParametersHolder): Any {
        when (kind) {
            0 -> { // locale
                return withScope.androidContext()
                    .resources
                    .configuration
                    .locales
                    .get(0)
            }

            else -> { // fileResolver
                return DocumentFileResolver(
                    applicationContext = withScope.androidContext(),
                )
            }
        }

    }

    companion object {
        val localeFactory = ModuleFactory(0)
        val fileResolverFactory = ModuleFactory(1)
    }
}
