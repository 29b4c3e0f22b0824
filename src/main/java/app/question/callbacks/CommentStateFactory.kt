package app.question.callbacks

import app.viewmodel.CommentViewModelFactory
import com.obvadex.ui.main.home.CommentFragment
import kotlin.jvm.internal.Lambda

class CommentStateFactory(private val fragment: CommentFragment) :
    Lambda<CommentViewModelFactory>(0), Function0<CommentViewModelFactory> {
    override fun invoke(): CommentViewModelFactory {
        // The factory is rebuilt from the navigation arguments on every call. anonymousEmojis is
        // copied into a list and stays null when absent.
        val args = fragment.navArgs
        return CommentViewModelFactory(
            args.targetId,
            args.discussionId,
            args.question,
            args.userProfile,
            args.commentType,
            args.anonymousEmojis?.toList()
        )
    }
}
