package prediction

/** An answered open-ended prediction: the question text and the visitor's answer as the primary label. */
data class PredictionChoiceItem(val text: CharSequence, val primaryLabel: CharSequence) : PredictionOpenEndedItem()
