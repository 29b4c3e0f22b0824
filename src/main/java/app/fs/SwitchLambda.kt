/*
 * Packs several unrelated one-argument callbacks into one class: cell holds a target object, raw
 * selects a branch, and invoke casts cell and input to the types that branch expects. Each raw
 * value must be paired with a matching cell type, or invoke throws ClassCastException.
 */
package app.fs

import app.campaign.details.QuestionViewHolder
import app.campaign.recording.CameraPermissionLambda
import com.obvadex.ui.common.video.VideoPlayerActivity
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.view.MediaInputQuestionView
import kotlin.jvm.internal.Lambda

/**
 * Function object whose behaviour is selected by [raw]; [cell] holds the value it was created with.
 */
class SwitchLambda(
    val cell: Any?,
    val raw: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        // Each raw value selects one behaviour; any unlisted value returns Unit without touching
        // cell or input.
        when (raw) {
            2 -> {
                // The index is truncated, so 2.9 reads element 2; an index outside the list throws
                // IndexOutOfBoundsException.
                return (cell as List<*>).get((input as Number).toInt())
            }
            4 -> {
                (cell as VideoPlayerActivity).finishWithSeekResult()
                return Unit
            }
            7 -> {
                // An Int input of 1 becomes 1.0f before being stored.
                val floatValue = (input as Number).toFloat()
                val questionViewHolder = cell as QuestionViewHolder
                questionViewHolder.playbackProgress.value = floatValue
                return Unit
            }
            8 -> {
                // Every map value must be a Boolean; an empty map yields true.
                val allGranted = (input as Map<*, *>).values.all { it as Boolean }
                (cell as CameraPermissionLambda).invoke(allGranted)
                return Unit
            }
            9 -> {
                // Returns the first question whose id equals the view's question id. It returns
                // null when there is no match, when the list is empty, or when the view's id is
                // null.
                var obj: Any? = null
                for (next in input as List<*>) {
                    val question = next as DisplayQuestion
                    val questionId = (cell as MediaInputQuestionView).getQuestionId()
                    if (questionId != null && question.id == questionId) {
                        obj = next
                        break
                    }
                }
                return obj as DisplayQuestion?
            }
            else -> return Unit
        }
    }
}
