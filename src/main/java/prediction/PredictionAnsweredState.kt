package prediction

/** An open prediction the user has answered: the answer is shown on the primary button. */
data class PredictionAnsweredState(val text: CharSequence, val primaryLabel: CharSequence) : PredictionOpenEndedItem()
