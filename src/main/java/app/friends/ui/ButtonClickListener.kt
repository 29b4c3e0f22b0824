/*
 * Handles clicks on a voted-user row and picks its action by the listener code given at
 * construction. Code 0 is the friend toggle. It reads the row's displayed user name from the row
 * binding and looks that name up in the shared view model's friend lists. It then asks
 * FriendRepository to remove or add the friend, passing a FriendCallback whose code (1 for
 * removal, 0 for adding) chooses the error text. Any other code opens the user detail screen for
 * that name, except on the signed-in user's own row.
 */
package app.friends.ui

import android.app.Application
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.binding2.PasswordFieldBinding
import app.campaign.OptionListFragment
import com.google.android.material.internal.CheckableImageButton
import com.obvadex.R
import com.obvadex.core.repository.FriendRepository
import com.obvadex.restful.pojo.FriendListData

class ButtonClickListener(
    private val holder: VotedUserHolder,
    private val listener: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.listener) {
            0 -> {
                val passwordFieldBinding = DataBindingUtil.getBinding<PasswordFieldBinding>(
                    this.holder.itemView
                )
                // A row with no displayed name does nothing. The displayed name is the name sent
                // to the server, so it has to equal the bound item's user name.
                if (passwordFieldBinding!!.secondaryText != null) {
                    val checkableImageButton = v as CheckableImageButton
                    val vM = this.holder.adapter.sharedViewModel
                    val userName = passwordFieldBinding.secondaryText!!
                    // A checked toggle means some list already holds the user, so the click
                    // removes them.
                    if (checkableImageButton.isChecked) {
                        val callback = FriendCallback(this.holder.adapter, this.holder, 1)
                        // Remove the user from the list that holds them
                        val friendList = vM.friendLists.value?.firstOrNull { list ->
                            list.listMembers!!.any { it.member?.userName == userName }
                        }
                        // When no list holds the user, a short toast is shown and no request is
                        // made, so the callback never runs.
                        if (friendList == null) {
                            Toast.makeText(
                                vM.getApplication<Application>(),
                                2132017537,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // A list without an id sends nothing. Otherwise the id is narrowed to
                            // Int for the repository call.
                            friendList.id?.let {
                                FriendRepository.deleteFriend(it.toInt(), userName, callback)
                            }
                        }
                    } else {
                        val callback = FriendCallback(this.holder.adapter, this.holder, 0)
                        // Add the user to the default list, creating it when missing
                        val defaultList = vM.friendLists.value?.firstOrNull {
                            it.name == FriendListData.LIST_DEFAULT
                        }
                        if (defaultList == null) {
                            FriendRepository.postCreateList(userName, callback)
                        } else {
                            defaultList.id?.let {
                                FriendRepository.postAddFriend(it.toInt(), userName, callback)
                            }
                        }
                    }
                }
            }

            else -> {
                val passwordFieldBinding = DataBindingUtil.getBinding<PasswordFieldBinding>(
                    this.holder.itemView
                )
                if (passwordFieldBinding!!.secondaryText != null) {
                    val currentUser = this.holder.adapter.currentUser
                    // Tapping your own row is ignored. Any other name goes to the detail
                    // destination under the key "username", using the fragment held by the
                    // adapter's fragmentHost, which has to be an OptionListFragment or the cast
                    // throws.
                    if (!TextUtils.equals(
                            passwordFieldBinding.secondaryText,
                            currentUser!!.userName
                        )
                    ) NavHostFragment.findNavController(this.holder.adapter.fragmentHost.target as OptionListFragment)
                        .navigate(
                            R.id.campaign_option_navigate_user_detail,
                            bundleOf("username" to passwordFieldBinding.secondaryText)
                        )
                }
            }
        }
    }
}
