/*
 * Handles clicks on a question row, choosing the action from the kind given at construction. Kinds
 * 0 and 1 hand off to the holder's creator-profile navigation. Any other kind opens a details
 * dialog fragment for the holder's current question. That fragment gets the question and the
 * holder's color as arguments, and a HolderCallback built from the holder and the clicked view.
 */
package app.explore.questions

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callback.HolderCallback
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.QuestionTitleDetailsFragment
import java.io.Serializable

class QuestionClickListener(
    holder: QuestionViewHolder3,
    k: Int
) : View.OnClickListener {
    val holder: QuestionViewHolder3
    val kind: Int
    init {
        this.holder = holder
        this.kind = k
    }

    override fun onClick(view: View) {
        when(kind) {
            0 -> holder.openCreatorProfile(view)
            1 -> holder.openCreatorProfile(view)
            else -> {
                // The cast needs the view's context to be a FragmentActivity itself, otherwise it
                // throws ClassCastException.
                val supportFragmentManager = (view.getContext() as FragmentActivity).supportFragmentManager
                // The `!!` throws if the holder has no question bound when a non-profile kind is
                // clicked.
                val question = holder.question!!
                val i = holder.color
                val questionTitleDetailsFragment = QuestionTitleDetailsFragment()
                val bundle = Bundle()
                // Picks the bundle method from the runtime type of DisplayQuestion: Parcelable
                // first, then Serializable, otherwise the click throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                    bundle.putParcelable("Question", question);
                } else {
                    if (!Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                        throw UnsupportedOperationException(DisplayQuestion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    bundle.putSerializable("Question", question as Serializable)
                }
                bundle.putInt("Color", i)
                questionTitleDetailsFragment.setArguments(bundle)
                // The callback keeps references to this holder and the clicked view for the
                // fragment to use.
                questionTitleDetailsFragment.analyticsHelper = HolderCallback(11, holder, view)
                questionTitleDetailsFragment.show(supportFragmentManager, null)
            }
        }
    }

}
