/*
 * Resolves the context's current locale and maps locales to the server's language codes. It also
 * applies a chosen language by changing both the JVM default Locale and the context configuration.
 * setLocale(context) reads the stored language from SharedPreferencesManager and returns a context
 * built for it. setLocale(context, language) stores the language first and then applies it.
 */
package com.obvadex.core.util.manager

import android.content.Context
import java.util.Locale

object LocaleManager {
    const val CHINESE = "zh"
    const val CHINESE_HONG_KONG = "zh-HK"
    const val CHINESE_CHINA = "zh-CN"
    const val VIETNAMESE = "vi"
    const val INDONESIAN = "in"
    const val MALAYSIAN = "ms"
    const val PHILIPPINES = "fil"
    const val THAI = "th"
    const val ENGLISH = "en"

    @Retention(AnnotationRetention.SOURCE)
    annotation class LocaleReligion

    @JvmStatic
    fun getLocale(context: Context): Locale {
        // The first entry of the configuration's locale list is treated as the current locale.
        return context.resources.configuration.getLocales().get(0)
    }

    @JvmStatic
    fun getWebAPILocale(context: Context?): String {
        if (context == null) return "en"
        return getWebAPILocale(getLocale(context))
    }

    /** The API's language code for [locale]: the keys of the server's localised text maps. */
    @JvmStatic
    fun getWebAPILocale(locale: Locale): String {
        return when {
            locale == Locale.SIMPLIFIED_CHINESE -> "zh-Hans"
            // zh_CN has already matched the line above. Every other Chinese locale, such as zh_TW
            // or a bare zh, is caught here by language alone and becomes "zh-Hant".
            locale == Locale(CHINESE, "HK") || locale.language == Locale.CHINESE.language -> "zh-Hant"
            // Locale equality compares country too, so in_ID does not equal Locale("in") and falls
            // through to "en".
            locale == Locale(INDONESIAN) -> "id"
            locale == Locale(MALAYSIAN) -> "my"
            locale == Locale(PHILIPPINES) -> "ph"
            locale == Locale(THAI) -> "th"
            locale == Locale(VIETNAMESE) -> "vi"
            else -> "en"
        }
    }

    private fun updateResources(context: Context, language: String?): Context {
        val locale = when (language) {
            // A bare "zh" is treated like Hong Kong Chinese, not Simplified.
            CHINESE -> Locale(CHINESE, "HK")
            CHINESE_HONG_KONG -> Locale(CHINESE, "HK")
            CHINESE_CHINA -> Locale.SIMPLIFIED_CHINESE
            INDONESIAN -> Locale(INDONESIAN)
            MALAYSIAN -> Locale(MALAYSIAN)
            PHILIPPINES -> Locale(PHILIPPINES)
            THAI -> Locale(THAI)
            VIETNAMESE -> Locale(VIETNAMESE)
            else -> {
                val _systemLocale = Locale.getDefault()
                // An unknown or null language keeps the system locale only if it is already
                // English, so en_GB stays en_GB while fr_FR becomes plain English.
                if (_systemLocale.language != Locale.ENGLISH.language) Locale.ENGLISH else _systemLocale
            }
        }

        // This changes the default for the whole process, including the Locale.getDefault()
        // formatting used in PhoneNumUtil and SessionManager.
        Locale.setDefault(locale)

        // The resources' own configuration object is changed in place before being used to build
        // the new context.
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)

        return context.createConfigurationContext(configuration)
    }

    fun isEnglish(context: Context): Boolean {
        return getLocale(context).language == Locale.ENGLISH.language
    }

    fun setLocale(context: Context): Context {
        return updateResources(
            context,
            SharedPreferencesManager.getSelectedLanguage(context) //contains the language code
            //takes the value from
            //SharedPreferences
        )
    }

    fun setLocale(context: Context, language: String?) {
        // A null language leaves both the stored preference and the locale untouched.
        if (language == null) return
        SharedPreferencesManager.setSelectedLanguage(context, language)
        updateResources(
            context,
            language //contains the language code
        )
    }
}
