/*
 * Watches one follow or unfollow request until it settles: Loading keeps it attached, while
 * success or error detaches it from the given LiveData. Success refetches friends; an error
 * removes the username's pending mark and posts a message into selectedUser.
 */
package app.follow

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.profile.FollowListFragment
import java.io.IOException

class FollowActionObserver(
    private val liveData: LiveData<*>,
    private val fragment: FollowListFragment,
    private val username: String,
    private val isFollow: Boolean
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (val result = it as Result<*>) {
            is Result.Loading -> {
                // Do nothing
            }

            is Result.Success -> {
                liveData.removeObserver(this)
                fragment.friendViewModel.value.fetchFriends()
            }

            is Result.Error -> {
                liveData.removeObserver(this)
                fragment.viewModel().selectedItems.remove(username)
                fragment.viewModel().selectedUser.value =
                    if (result.exception is IOException) {
                        fragment.getString(R.string.no_internet_connection) + ". " + fragment.getString(
                            R.string.please_try_again
                        )
                    } else {
                        // With no exception message, isFollow true means the failed action was an
                        // unfollow, so the unfollow-failure text is used.
                        result.exception.message
                            ?: fragment.getString(if (isFollow) R.string.failed_unfollow_user else R.string.failed_to_follow_user)
                    }
            }
        }
    }
}
