/*
 * Lays out a question in a full-size, top-aligned column. The column shows the subject text, then
 * an image when there is one, then the view's stateful content. It works out from the question's
 * video fields which player ContentStateful should use. Question fields are read on every
 * composition.
 */
package app.campaign.recording

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.view.MediaInputQuestionView
import prediction.QuestionMatchPredicate

/**
 * Composable content of MainContent()
 */
internal class MainContentLambda(
    private val view: MediaInputQuestionView,
    private val question: DisplayQuestion
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // Observing the LiveData as state means changes to the questions data recompose this
            // column. The value is null until data arrives or when getQuestionsData() returns
            // null.
            val questionDetail = view.getQuestionsData()?.observeAsState()?.value
            // An AndroidView factory runs only once, so the subject text is set when the TextView
            // is created and is not refreshed on recomposition.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                // The question's subject, rendered from its HTML.
                factory = { ctx -> TextView(ctx).apply { text = question.getSubject(ctx) } }
            )
            // The image block is added only when image is neither null nor empty. Its view comes
            // from calling QuestionMatchPredicate with the context and casting the result to View.
            if (!question.image.isNullOrEmpty()) {
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    factory = { ctx -> QuestionMatchPredicate(question, 2)(ctx) as View }
                )
            }
            // The two flags never both hold. For example, a non-empty video with isYoutubeVideo
            // true gives (false, true), and no video gives (false, false) whatever isYoutubeVideo
            // says.
            val hasVideo = !question.video.isNullOrEmpty()
            val isYoutube = question.isYoutubeVideo
            view.ContentStateful(
                question,
                hasVideo && !isYoutube,
                hasVideo && isYoutube,
                question.youtubeVideoId
            )
        }
    }
}
