package app.viewmodel

import androidx.lifecycle.asFlow
import com.obvadex.core.repository.I18nRepository
import com.obvadex.core.util.manager.I18nManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TranslationLoader(private val locale: String, private val basePath: String, repository: ToggleViewModel) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        val defaultLocale = ArrayList<Map<String, String?>?>()
        // English loads first so it is always the first map. When locale is "en", the same file is
        // fetched twice.
        for (item in listOf("en", locale)) {
            val file =
                "${basePath}bundles/examplewebapp/js/exampleapp/translations/locale-$item.json"
            val resource =
                withContext(Dispatchers.IO) {
                    P8.c0_2.q(FlowWrapper(CoroutineResultMapper(I18nRepository.fetchLocaleMap(file).asFlow(), 0), 0))
                }
            defaultLocale.add(resource as Map<String, String?>?)
        }
        // The first map is the English fallback, the last one the requested locale.
        I18nManager.getInstance()
            .setI18nDefaultMap(defaultLocale.first() as MutableMap<String, String>?)
        I18nManager.getInstance()
            .setI18nMap(defaultLocale.last() as MutableMap<String, String>?)
    }
}

/** Loads the English and [locale] translations from [basePath] into the I18nManager. */
suspend fun ToggleViewModel.loadTranslations(locale: String, basePath: String) =
    TranslationLoader(locale, basePath, this).load()
