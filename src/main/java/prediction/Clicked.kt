/*
 * Option state with only text, drawn with a border and placeholder.
 */
package prediction

data class Clicked(val text: CharSequence) : PredictionOptionState()
