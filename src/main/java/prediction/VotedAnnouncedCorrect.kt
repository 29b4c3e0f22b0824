package prediction

import com.bumptech.glide.e

/**
 * Drawn selected with a check; percentage fills both bar and label.
 */
data class VotedAnnouncedCorrect(val text: CharSequence, val percentage: Int): e()
