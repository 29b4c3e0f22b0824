/*
 * Returns a FollowListViewModel built from the stored type and userId, whatever modelClass is
 * asked for, cast unchecked to T.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvadex.ui.main.profile.FollowListType

class FollowListViewModelFactory(
    val type: FollowListType,
    val userId: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FollowListViewModel(type, userId) as T
    }
}
