/*
 * Prediction item holding a CharSequence, with equality and hash derived from that text.
 */
package prediction

class DisabledText(val text: CharSequence) : PredictionOpenEndedItem() {
    override fun toString(): String = "Disabled(text=$text)"
    override fun hashCode(): Int = text.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisabledText) return false
        // CharSequence equality depends on the concrete type, so a String never equals a
        // StringBuilder.
        if (text != other.text) return false
        return true
    }
}
