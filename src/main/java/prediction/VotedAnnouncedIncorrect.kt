/*
 * Option state with text and percentage, drawn checked but not selected.
 */
package prediction

data class VotedAnnouncedIncorrect(val text: CharSequence, val percentage: Int): PredictionOptionState()
