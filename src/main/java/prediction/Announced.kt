/*
 * Option state with text and percentage, drawn unselected and without a check.
 */
package prediction

data class Announced(val text: CharSequence, val percentage: Int) : PredictionOptionState()
