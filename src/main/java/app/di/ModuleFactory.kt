package app.di

import com.obvadex.restful.retrofit.DocumentFileResolver

class ModuleFactory(val kind: Int) : Function2<T9.c_2, Q9.a_2, Any> {
    override fun invoke(withScope: T9.c_2, args: Q9.a_2): Any {
        // Any kind other than 0 builds a DocumentFileResolver; kind 0 returns the first locale in
        // the configuration's locale list.
        when (kind) {
            0 -> { // locale
                return W2.a_2.f(withScope)
                    .resources
                    .configuration
                    .locales
                    .get(0)
            }

            else -> { // fileResolver
                return DocumentFileResolver(
                    context = W2.a_2.f(withScope),
                )
            }
        }

    }

    companion object {
        val localeFactory = ModuleFactory(0)
        val fileResolverFactory = ModuleFactory(1)
    }
}
