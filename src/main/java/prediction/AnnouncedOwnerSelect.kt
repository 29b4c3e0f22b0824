/*
 * Option state with text and percentage, drawn selected but without a check.
 */
package prediction

data class AnnouncedOwnerSelect(val text: CharSequence, val percentage: Int) : PredictionOptionState()
