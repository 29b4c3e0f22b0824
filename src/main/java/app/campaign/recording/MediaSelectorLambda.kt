/*
 * Three shared selectors over an untyped receiver: a question's mediaFile, a media source's
 * encoded URI path, and centering a ConstrainScope on its parent.
 */
package app.campaign.recording

import androidx.constraintlayout.compose.ConstrainScope
import media.MediaSource
import com.obvadex.ui.main.explore.DisplayQuestion

internal class MediaSelectorLambda private constructor(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        // For kinds 0 and 1 a null receiver gives null. Kind 2 needs a non-null ConstrainScope, or
        // the cast throws.
        return when (kind) {
            0 -> (receiver as DisplayQuestion?)?.mediaFile
            1 -> {
                val mediaSource = receiver as MediaSource?
                mediaSource?.uri?.encodedPath
            }
            else -> {
                val scope = receiver as ConstrainScope
                scope.centerTo(scope.parent)
            }
        }
    }

    companion object {
        val mediaFile = MediaSelectorLambda(0)
        val encodedPath = MediaSelectorLambda(1)
        val centering = MediaSelectorLambda(2)
    }
}
