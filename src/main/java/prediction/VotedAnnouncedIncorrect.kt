package prediction

import com.bumptech.glide.e

/**
 * Drawn unselected with a check; percentage fills both bar and label.
 */
data class VotedAnnouncedIncorrect(val text: CharSequence, val percentage: Int): e()
