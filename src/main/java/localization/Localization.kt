package localization

import com.obvadex.core.util.manager.LocaleManager
import java.util.Locale

// The list and paragraph tags ObvadexTagHandler lays out itself.
private val htmlLabelTags = Regex("<(/?)(ul|ol|li|dd|p)(?=[\\s>/])", RegexOption.IGNORE_CASE)

/**
 * The text of a localised `{language: text}` map for [locale]: its API language, else English,
 * else the first entry, else "". With [isMappingHtmlLabel] the ul/ol/li/dd/p tags are renamed to
 * the Obvadex tags that ObvadexTagHandler handles.
 */
fun Map<String, String>.localize(isMappingHtmlLabel: Boolean, locale: Locale): String {
    val text = this[LocaleManager.getWebAPILocale(locale)]
        ?: this[LocaleManager.ENGLISH]
        ?: values.firstOrNull()
        ?: ""
    if (!isMappingHtmlLabel) return text
    return htmlLabelTags.replace(text) { "<" + it.groupValues[1] + "Obvadex" + it.groupValues[2].uppercase() }
}
