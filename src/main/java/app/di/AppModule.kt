package app.di

import com.obvadex.restful.retrofit.DocumentFileResolver
import java.util.Locale
import org.koin.core.definition.Definition
import org.koin.core.module.Module

// Registers factory definitions for Locale and DocumentFileResolver in the root scope.
@Suppress("UNCHECKED_CAST")
val AppModule: Module.() -> Unit = {
    factory<Locale>(definition = ModuleFactory.localeFactory as Definition<Locale>)
    factory<DocumentFileResolver>(definition = ModuleFactory.fileResolverFactory as Definition<DocumentFileResolver>)
}
