/*
 * Effect value carrying text to open in WhatsApp; equality and hash depend only on that text, so
 * two effects with the same string are equal.
 */
package app.phone.verification

import app.util.CommonUtils

class OpenWhatsAppEffect(val text: String) : CommonUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OpenWhatsAppEffect) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "OpenWhatsApp(text=$text)"
    }
}
