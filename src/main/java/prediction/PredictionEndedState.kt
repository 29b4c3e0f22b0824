package prediction

/**
 * A prediction whose owner has announced the answer: the user's answer is on the primary button and
 * the owner's answer below it, green when the two match and red otherwise.
 */
data class PredictionEndedState(
    val text: CharSequence,
    val primaryLabel: CharSequence,
    val actionLabel: CharSequence,
    val isCorrect: Boolean,
) : PredictionOpenEndedItem() {
    val isError: Boolean get() = !isCorrect
}
