package app.viewmodel

import androidx.lifecycle.asFlow
import com.obvadex.core.repository.I18nRepository
import com.obvadex.core.util.manager.I18nManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.restful.pojo.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import org.apache.commons.text.WordUtils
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
                    // The first non-loading result: Success gives its map with uncapitalized keys;
                    // an Error is reported and gives null.
                    when (val result = I18nRepository.fetchLocaleMap(file).asFlow().first { it !is Result.Loading }) {
                        is Result.Success -> result.data?.mapKeys { (k, _) -> WordUtils.uncapitalize(k) }
                        is Result.Error -> {
                            FirebaseCrashlytics.getInstance().recordException(result.exception)
                            null
                        }
                        else -> null
                    }
                }
            defaultLocale.add(resource as Map<String, String?>?)
        }
        // The first map is the English fallback, the last one the requested locale.
        I18nManager.instance
            .i18nDefaultMap = defaultLocale.first() as MutableMap<String, String>?
        I18nManager.instance
            .i18nMap = defaultLocale.last() as MutableMap<String, String>?
    }
}

/** Loads the English and [locale] translations from [basePath] into the I18nManager. */
suspend fun ToggleViewModel.loadTranslations(locale: String, basePath: String) =
    TranslationLoader(locale, basePath, this).load()
