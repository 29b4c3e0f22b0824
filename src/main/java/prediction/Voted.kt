/*
 * Option state with only text, drawn checked and labelled at full percentage.
 */
package prediction

data class Voted(val text: CharSequence) : PredictionOptionState()
