/*
 * Holds an error response body that Jackson fills straight into its fields, ignoring unknown keys.
 * errorMessage has no stored value: each read walks the free-form errors payload again to build a
 * message.
 */
package com.obvadex.restful.pojo.error

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.obvadex.core.util.manager.I18nManager
import org.apache.commons.lang3.StringUtils

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class ResponseError {

    var code: Int? = null
        private set
    var message: String? = null
        private set
    private var errors: Any? = null
    val errorMessage: String?
        get() = digErrorMessage(errors)

    /**
     * Returns null for null input. For a map it recurses into nested maps and appends each
     * localized result on a new line, but returns the first string of any list value at once. For
     * a top-level list it returns the first string. Otherwise it returns the trimmed text, or null
     * if there is none.
     */
    private fun digErrorMessage(obj: Any?): String? {
        var errorMessage = ""
        if (obj == null) {
            return null
        }

        // Jackson's default untyped mapping produces LinkedHashMap and ArrayList, which pass these
        // checks.
        if (obj is HashMap<*, *>) {
            val hashMap = obj as HashMap<*, *>
            for (key in hashMap.keys) {
                val fieldObj = hashMap[key]
                if (fieldObj is HashMap<*, *>) {
                    val value = digErrorMessage(fieldObj)
                    if (value != null) {
                        errorMessage = String.format("%s\n%s", errorMessage,
                            I18nManager.instance.getLocalizedString(value))
                    }
                } else if (fieldObj is ArrayList<*>) {
                    val list = fieldObj as ArrayList<*>
                    if (list.isNotEmpty() && list[0] is String) {
                        // An early return drops any text already gathered and skips localization.
                        // Example: {"a":["x"]} yields "x".
                        return list[0] as String
                    }
                }
            }
        }

        if (obj is ArrayList<*>) {
            val list = obj
            if (list.isNotEmpty() && list[0] is String) {
                return list[0] as String
            }
        }

        // Trimming removes the leading newline added by the first format call.
        return if (!TextUtils.isEmpty(errorMessage)) StringUtils.trim(errorMessage) else null
    }
}
