/*
 * Adapts one callback object to several roles by switching on kind and casting input to the
 * matching type. The caller must pass a Context, FocusState or String to match, or the cast
 * throws.
 */
package app.campaign.recording

import android.content.Context
import android.widget.ImageView
import androidx.compose.ui.focus.FocusState
import app.util.CommonUtils
import com.obvadex.ui.main.explore.campaign.view.VoiceInputQuestionView
import kotlinx.coroutines.flow.MutableStateFlow
import app.voice.FocusChangedEvent

// Serves as the image view factory (0), the focus listener (1) or the text change listener (any other kind)
class VoiceInputCallback(
        private val view: VoiceInputQuestionView,
        private val kind: Int
    ) : (Any) -> Any {
        override fun invoke(input: Any): Any {
            return when (kind) {
               0 -> {
                  val imageView = ImageView(input as Context)
                  CommonUtils.loadImageOrResource(imageView, view.question.image, false, null)
                  imageView
               }

               1 -> {
                  val focusState = input as FocusState
                  // Only whether the field now has focus is passed on.
                  view.onEvent(FocusChangedEvent(focusState.isFocused))
                  Unit
               }

               else -> {
                  val text = input as String
                  // Text longer than view.maxTextLength is dropped and the flow keeps its previous
                  // value. For example, with a limit of 10, an 11-character string changes
                  // nothing.
                  if (text.length <= view.maxTextLength) {
                     (view.textInputStateFlow as MutableStateFlow<String>).value = text
                  }
                  Unit
               }
            }
         }
}
