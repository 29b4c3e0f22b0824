/*
 * Shows a paged list of voters, one row per VotedUserItem, with a friend toggle next to each named
 * voter who is not the signed-in user. Each row is a VotedUserHolder wrapping a
 * PasswordFieldBinding. Binding fills in the picture and name, derives the toggle's checked state
 * from friendLists, and installs ButtonClickListener handlers that read the bound name back. The
 * signed-in profile is read once at construction, and row listeners reach the same view model
 * through this adapter for lookups and refetches.
 */
package app.friends.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PasswordFieldBinding
import app.campaign.MultiCallback
import app.viewmodel.FriendViewModel
import com.obvadex.R
import com.obvadex.restful.pojo.FriendListData
import com.obvadex.restful.pojo.ListMember
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.explore.item.VotedUserItem
import com.annimon.stream.Stream

class VotedUserAdapter(
    sharedUserViewModel: FriendViewModel,
    fragmentHost: MultiCallback
) : PagedListAdapter<VotedUserItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Null means the lists are not loaded yet, and binding then leaves every toggle unchecked. A
     * row picks up a new value only when it is rebound.
     */
    var friendLists: List<FriendListData>? = null
    /**
     * This is a snapshot taken at construction, so later profile changes are not seen. When it is
     * null, every named voter gets a toggle.
     */
    val currentUser: UserProfileData?
    val sharedViewModel: FriendViewModel
    val fragmentHost: MultiCallback

    init {
        this.setHasStableIds(true)
        this.currentUser = sharedUserViewModel.profile.value
        this.sharedViewModel = sharedUserViewModel
        this.fragmentHost = fragmentHost
    }

    /**
     * Stable ids come from the item id, so the item at each position must already be loaded, or
     * the !! throws.
     */
    override fun getItemId(position: Int): Long {
        return (this.getItem(position))!!.id.toLong()
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VotedUserHolder(
            this,
            PasswordFieldBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ) as PasswordFieldBinding
        )
    }

    override fun onBindViewHolder(outRect: RecyclerView.ViewHolder, position: Int) {
        val holder = outRect as VotedUserHolder
        val recyclerViewAdapter = holder.adapter
        val vote = recyclerViewAdapter.getItem(position)!!
        val fieldBinding = DataBindingUtil.getBinding<PasswordFieldBinding>(holder.itemView)
        fieldBinding!!.setPrimaryText(if (vote.isAnonymous) null else vote.profilePic)
        (if (vote.isAnonymous) holder.itemView.resources.getString(R.string.vote_anonymous) else vote.userName).also {
            fieldBinding.setSecondaryText(
                it
            )
        }
        // Example: with signed-in user "userA", a vote by "userB" shows the toggle, while a vote
        // by "userA" or a vote with no user name hides it.
        val toggle = vote.userName != null && !(recyclerViewAdapter.currentUser != null && TextUtils.equals(
            vote.userName,
            recyclerViewAdapter.currentUser.userName
        ))
        val iconImage = fieldBinding.iconImage
        val toggleButton = fieldBinding.toggleButton
        val currentFriends = recyclerViewAdapter.friendLists
        if (toggle) {
            toggleButton.setVisibility(View.VISIBLE)
            // Unchecked until the friend lists are loaded, so a recycled row does not keep
            // the checked state from its previous binding.
            toggleButton.setChecked(false)
            if (currentFriends != null) {
                // Checked when the user is a member of any friend list
                val lists = Stream.of(currentFriends)
                // Example: list A holds x and list B holds y, and the vote is by y. A is scanned
                // without a match, B matches, so isFriend becomes true and the toggle is checked.
                var isFriend = false
                while (lists.iterator().hasNext()) {
                    val (_, _, listMembers) = lists.iterator().next() as FriendListData
                    val members = Stream.of(listMembers)
                    var found = false
                    while (members.iterator().hasNext()) {
                        // Every ListMember must carry a member, or the !! throws during binding.
                        val (member) = members.iterator().next() as ListMember
                        if (TextUtils.equals(member!!.userName, vote.userName)) {
                            found = true
                            break
                        }
                    }
                    if (found) {
                        isFriend = true
                        break
                    }
                }
                toggleButton.setChecked(isFriend)
            }
            // Code 0 makes the toggle add or remove a friend, and code 1 makes the icon open the
            // user's detail screen.
            toggleButton.setOnClickListener(
                ButtonClickListener(
                    holder,
                    0
                )
            )
            iconImage.setOnClickListener(
                ButtonClickListener(
                    holder,
                    1
                )
            )
        } else {
            toggleButton.setVisibility(View.GONE)
            // Clearing the listener keeps a recycled row from holding on to navigation from its
            // earlier binding.
            iconImage.setOnClickListener(null)
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<VotedUserItem> = VotedUserDiffCallback()
    }
}
