/*
 * Option state with text and percentage, drawn both selected and checked.
 */
package prediction

data class VotedAnnouncedCorrect(val text: CharSequence, val percentage: Int): PredictionOptionState()
