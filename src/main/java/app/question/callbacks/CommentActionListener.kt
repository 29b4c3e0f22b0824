/*
 * Routes actions from the comment list's adapter to the fragment. Loading earlier comments goes
 * straight to its loadComments, while deleting a discussion first asks for confirmation in a
 * dialog.
 */
package app.question.callbacks

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.obvadex.R
import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.home.CommentFragment
import com.obvadex.ui.main.home.adapter.CommentAdapter

class CommentActionListener(private val fragment: CommentFragment) : CommentAdapter.ActionListener {
    override fun onLoadPrevClicked() {
        fragment.loadComments(false)
    }

    /**
     * Only the positive button reaches deleteDiscussion; cancel has a null listener, so it just
     * closes the dialog. requireContext throws if the fragment is no longer attached.
     */
    override fun onDelete(discussion: Discussion) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.voicie_delete_tip)
            .setMessage(R.string.voicie_delete_tip_description)
            .setPositiveButton(R.string.yes) { dialog: DialogInterface?, which: Int ->
                fragment.deleteDiscussion(
                    discussion
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onReply(user: UserProfileData) {
    }
}
