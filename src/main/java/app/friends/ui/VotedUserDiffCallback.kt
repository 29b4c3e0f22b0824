/*
 * Tells the paging adapter when two voter items match. Both checks compare only the id, so an item
 * whose other fields change under the same id counts as unchanged and gets no change update.
 */
package app.friends.ui

import androidx.recyclerview.widget.DiffUtil
import com.obvadex.ui.main.explore.item.VotedUserItem

class VotedUserDiffCallback : DiffUtil.ItemCallback<VotedUserItem>() {
    override fun areItemsTheSame(
        oldVote: VotedUserItem,
        newVote: VotedUserItem
    ): Boolean {
        return oldVote.id == newVote.id
    }

    override fun areContentsTheSame(
        oldVote:  VotedUserItem,
        newVote: VotedUserItem
    ): Boolean {
        return oldVote.id == newVote.id
    }
}
