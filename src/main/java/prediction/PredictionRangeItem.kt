package prediction

/** An ended open-ended prediction: the visitor's answer, the owner's answer, and whether they match. */
data class PredictionRangeItem(
    val text: CharSequence,
    val primaryLabel: CharSequence,
    val actionLabel: CharSequence,
    val isCorrect: Boolean,
) : PredictionOpenEndedItem() {
    /** A missed prediction is drawn in the error colour. */
    val isError: Boolean get() = !isCorrect
}
