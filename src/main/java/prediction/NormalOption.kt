/*
 * Holds one option's text as an open-ended prediction item, printed as Normal(text=...).
 */
package prediction

data class NormalOption(
    val text: CharSequence,
) : PredictionOpenEndedItem() {
    override fun toString() = "Normal(text=$text)"
}
