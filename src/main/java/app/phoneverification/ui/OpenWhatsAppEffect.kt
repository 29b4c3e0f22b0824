/*
 * Effect value holding text, compared and hashed by that text only; its toString labels it
 * OpenWhatsApp rather than the class name.
 */
package app.phoneverification.ui

import utils.InternalUtils

class OpenWhatsAppEffect(
    val text: String
) : InternalUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is OpenWhatsAppEffect) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = "OpenWhatsApp(text=${text})"
}
