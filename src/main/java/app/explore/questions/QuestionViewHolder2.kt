/*
 * Backs one explore question row. It stores the bound question, its options and its accent color,
 * and turns user actions into votes, navigation and a details dialog. Votes pass through
 * OptionClickHandler to sendVote, which asks OptionRepository to record the choice, while isOpen
 * uses the expiry date to decide whether a prediction still takes votes. The handlers read the
 * bound fields, so question, options and color must be set before they fire. Navigation failures
 * are recorded to Crashlytics rather than thrown.
 */
package app.explore.questions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ExploreItemBinding2
import app.question.callbacks.CommentFragmentArgs
import app.viewmodel.FriendViewModel
import app.viewmodel.QuestionListViewModel
import app.callback.HolderCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.OptionRepository
import com.obvadex.restful.pojo.AnonymousEmoji
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.QuestionTitleDetailsFragment
import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class QuestionViewHolder2(
    binding: ExploreItemBinding2,
    val viewModel: QuestionListViewModel,
    val sharedUserViewModel: FriendViewModel,
) : RecyclerView.ViewHolder(binding.root) {
    var question: DisplayQuestion? = null

    var options: List<AnonymousEmoji>? = null

    /**
     * Stays at defaultValue (0) until binding sets it, and is passed unchanged to the details
     * dialog and the comments screen.
     */
    var color: Int = defaultValue

    companion object {
        const val defaultValue: Int = 0

        fun sendVote(holder: QuestionViewHolder2, shouldHideResults: Boolean, voteOption: Int) {
            // Sends the chosen option id, and the response goes to a DispatchingCallback built
            // around this holder.
            val callback = DispatchingCallback(holder, 3)
            OptionRepository.voteOption(voteOption, shouldHideResults, null, null, callback)
        }

        /**
         * A question that is not a prediction is always open; a prediction is open only
         * while it has an expiry date that has not passed yet.
         */
        fun isOpen(holder: QuestionViewHolder2): Boolean {
            // A null question also counts as open, because the check is != true.
            if (holder.question?.isPrediction != true) {
                return true
            }
            val text = holder.question!!.expiresAt
            val expired = if (text != null) {
                // From API 26 any ISO date-time is parsed; older devices use a fixed pattern. Text
                // that does not parse throws from parse. For example, an expiry one second in the
                // past gives expired = true, so isOpen returns false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ZonedDateTime.parse(text, DateTimeFormatter.ISO_DATE_TIME)
                        .isBefore(ZonedDateTime.now())
                } else {
                    val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
                        .parse(text)
                    // A null parse result counts as not expired.
                    date != null && date.time < Date().time
                }
            } else {
                true
            }
            return !expired
        }
    }

    val optionClickHandler = OptionClickHandler(this, binding)

    fun showTitleDetails(view: View) {
        // Throws if the view's context is not a FragmentActivity or no question is bound.
        val supportFragmentManager = (view.context as FragmentActivity).supportFragmentManager
        val question = question!!
        val color = color
        QuestionTitleDetailsFragment().apply {
            arguments = Bundle().apply {
                // Stores the question as Parcelable when the type allows it, otherwise as
                // Serializable, and throws if it is neither; the row color goes under "Color".
                if (Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                    putParcelable("Question", question)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                        throw UnsupportedOperationException(
                            DisplayQuestion::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    putSerializable("Question", question as Serializable)
                }
                putInt("Color", color)
            }
            // The dialog receives a callback built from this holder and the clicked view.
            analyticsHelper = HolderCallback(8, this@QuestionViewHolder2, view)
        }.show(supportFragmentManager, null)
    }

    /**
     * If it is anonymous, it will not navigate to the profile to keep the anonymous feature.
     */
    fun openCreatorProfile(view: View?) {
        // A pageIndex of 2 also blocks navigation, whatever the question.
        if (question?.isAnonymousQuestion == true || viewModel.pageIndex == 2) {
            return
        } else if (question?.isOwner == true) {
            try {
                Navigation.findNavController(view ?: return)
                    .navigate(R.id.nav_profile)
            } catch (exception: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        } else {
            // Other questions navigate through itemView with the creator's username; if there is
            // no creator or username, nothing happens.
            question ?: return
            question!!.creator?.userName?.let {
                val bundle = Bundle().apply { putString("username", it) }
                try {
                    Navigation.findNavController(itemView)
                        .navigate(R.id.nav_profile, bundle)
                } catch (exception: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }
    }

    fun openComments(question: DisplayQuestion) {
        // Nothing opens while the profile is not loaded or options is still null.
        val profile = sharedUserViewModel.profile.value ?: return
        val members = sharedUserViewModel
            .collectUniqueMembers()

        options?.toTypedArray()?.let {
            // The comments screen receives the profile, the unique members, the question, the
            // literal "QUESTION", the row color and the options.
            val bundle = CommentFragmentArgs(
                profile,
                members.toTypedArray(),
                question,
                "QUESTION",
                null,
                color,
                it
            ).toBundle()
            try {
                Navigation.findNavController(itemView).navigate(R.id.nav_comments_args, bundle)
            } catch (exception: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    fun openQuestionDetails(question: DisplayQuestion?) {
        // A null question is ignored; otherwise it is bundled the same way as in showTitleDetails.
        question ?: return
        val bundle = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                putParcelable("Question", question)
            } else {
                if (!Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                    throw UnsupportedOperationException(
                        DisplayQuestion::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                putSerializable("Question", question as Serializable)
            }
        }
        try {
            Navigation.findNavController(itemView)
                .navigate(R.id.navExploreDetails2, bundle)
        } catch (exception: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
