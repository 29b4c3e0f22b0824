/*
 * Watches the result LiveData of one block or unblock request for a single user. Loading is
 * ignored, and the first Success or Error unregisters the observer. On success the friends list is
 * fetched again. On error the user id is removed from vm.tags and a message is put into vm.filter.
 */
package app.follow

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.profile.BlockListFragment
import java.io.IOException

class BlockListUnblockObserver(
    val liveData: LiveData<*>,
    val fragment: BlockListFragment,
    val userId: String,
    val unblock: Boolean
) : Observer<Any> {
    override fun onChanged(value: Any) {
        value as Result<Nothing?>
        when {
            value is Result.Loading -> { }
            value is Result.Success<*> -> {
                // The observer is removed before acting, so later emissions from this LiveData
                // never run the handler again.
                liveData.removeObserver(this)
                fragment.sharedUserViewModel.fetchFriends()
            }
            value is Result.Error -> {
                liveData.removeObserver(this)
                fragment.vm.tags.remove(userId)
                val msg = when {
                    // An IOException gets a fixed two-part message joined by ". "; any other error
                    // uses the exception's message, or a resource picked by the unblock flag when
                    // that message is null.
                    value.exception is IOException -> "${fragment.getString(2132017200)}. ${fragment.getString(2132017201)}"
                    else -> value.exception.message ?: fragment.getString(if (unblock) 2132017197 else 2132017192)
                }
                fragment.vm.filter.value = msg
            }
        }
    }
}
