/*
 * One composable class serves three uses, picked by kind: the view's permission handler, the
 * view's scroll content for a question, or the media input placeholder. Constructors store their
 * arguments untyped, and invoke casts them back, so every instance must be built with the types
 * its kind expects.
 */
package app.campaign.recording

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.explore.mediainput.MediaInputQuestionPlaceholder
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.view.MediaInputQuestionView

/**
 * Composable lambdas that invoke view.permissionHandler(boolean, handler),
 * view.ScrollContentView(question, boolean) or mediaInputQuestionPlaceholder.
 */
internal class MediaInputEventLambda private constructor(
    private val kind: Int,
    private val target: Any,
    private val arg: Any?,
    private val enabled: Boolean,
    private val flags: Int
) : @Composable () -> Unit {

    /**
     * Always builds kind 1, so arg holds the question and target the view.
     */
    constructor(
        view: MediaInputQuestionView,
        question: DisplayQuestion,
        enabled: Boolean,
        flags: Int
    ) : this(1, view, question, enabled, flags)

    /**
     * The caller picks the kind. Kind 0 needs a MediaInputQuestionView target and a
     * CameraPermissionLambda, and any kind other than 0 or 1 needs a Modifier target and a
     * (Boolean) -> Unit; otherwise the casts in invoke throw ClassCastException.
     */
    constructor(
        target: Any,
        enabled: Boolean,
        function1: Function1<*, *>,
        flags: Int,
        kind: Int
    ) : this(kind, target, function1, enabled, flags)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                val event = arg as CameraPermissionLambda
                (target as MediaInputQuestionView).PermissionHandler(enabled, event)
            }
            1 -> {
                val question = arg as DisplayQuestion
                (target as MediaInputQuestionView).ScrollContentView(question, enabled)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                MediaInputQuestionPlaceholder(
                    target as Modifier,
                    enabled,
                    arg as (Boolean) -> Unit
                )
            }
        }
    }
}
