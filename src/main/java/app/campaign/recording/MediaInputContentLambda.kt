/*
 * Shows view.Content() for kind 0 and view.MainContent() for any other kind; flags plays no part
 * in the choice.
 */
package app.campaign.recording

import androidx.compose.runtime.Composable
import com.obvadex.ui.main.explore.campaign.view.MediaInputQuestionView

internal class MediaInputContentLambda(
    private val view: MediaInputQuestionView,
    private val flags: Int,
    private val kind: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> view.Content()
            1 -> {
                view.MainContent()
            }
            else -> {
                view.MainContent()
            }
        }
    }
}
