package app.di

import com.obvadex.restful.retrofit.DocumentFileResolver
import java.util.Locale

// Registers factory definitions for Locale and DocumentFileResolver in the root scope.
val AppModule: P9.a_2.() -> Unit = {
    a(N9.a_2(M9.b(S9.a_2.c, Locale::class, ModuleFactory.localeFactory, 2)))
    a(N9.a_2(M9.b(S9.a_2.c, DocumentFileResolver::class, ModuleFactory.fileResolverFactory, 2)))
}
