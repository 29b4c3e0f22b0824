/*
 * Option state with only text, drawn with zero percentage and no label.
 */
package prediction

data class Normal(val text: CharSequence) : PredictionOptionState()
