/*
 * Looks up localised text through a shared singleton, trying i18nMap, then i18nDefaultMap, then
 * falling back to the key itself.
 */
package com.obvadex.core.util.manager

import org.apache.commons.text.WordUtils

class I18nManager private constructor() {
    var i18nMap: Map<String, String>? = null
    var i18nDefaultMap: Map<String, String>? = null

    fun getLocalizedString(key: String?): String? {
        if (key == null) return null
        val map1 = i18nMap
        val map2 = i18nDefaultMap
        // WordUtils lowercases the first letter of each whitespace-separated word, so "Hello
        // World" is looked up as "hello world". The unchanged key is what gets returned when
        // neither map has it.
        var value = map1?.get(WordUtils.uncapitalize(key))
        if (value == null) {
            value = map2?.get(WordUtils.uncapitalize(key))
            if (value == null) {
                value = key
            }
        }
        return value
    }

    companion object {
        val instance = I18nManager()
    }
}
