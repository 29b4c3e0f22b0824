package app.campaign.recording

import androidx.compose.runtime.Composer
import com.obvadex.ui.main.explore.campaign.view.MediaInputQuestionView

internal class MediaInputContentLambda(
    private val view: MediaInputQuestionView,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Kind 0 renders the full Content(); every other kind renders MainContent(), so kinds 1
        // and above behave alike.
        when (kind) {
            0 -> view.Content()
            1 -> {
                val x = MediaInputQuestionView.defaultValue
                view.MainContent()
            }
            else -> {
                val x = MediaInputQuestionView.defaultValue
                view.MainContent()
            }
        }
    }
}
