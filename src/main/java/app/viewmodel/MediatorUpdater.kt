package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.obvadex.restful.pojo.UserProfileData

/**
 * Kind 1 (FriendViewModel.canAddFriend): true once a profile is present.
 */
class MediatorUpdater(private val data: MediatorLiveData<Boolean>, private val kind: Int) : (UserProfileData?) -> Unit {
    override fun invoke(profile: UserProfileData?) {
        data.value = profile != null
    }
}
