/*
 * Builds the view-model factory for the comment screen from the fragment's navigation arguments,
 * which are read each time a factory is requested.
 */
package app.question.callbacks

import app.viewmodel.CampaignViewModelFactory3
import com.obvadex.ui.main.home.CommentFragment
import kotlin.jvm.internal.Lambda

class CommentStateFactory(private val fragment: CommentFragment) :
    Lambda<CampaignViewModelFactory3>(0), Function0<CampaignViewModelFactory3> {
    override fun invoke(): CampaignViewModelFactory3 {
        val args = CommentFragmentArgs.fromBundle(fragment.requireArguments())
        // requireArguments throws when there is no bundle. A null anonymousEmojis stays null;
        // otherwise it is copied into a mutable list.
        return CampaignViewModelFactory3(
            args.type,
            args.themeColor,
            args.question,
            args.campaign,
            args.me,
            args.anonymousEmojis?.toMutableList()
        )
    }
}
