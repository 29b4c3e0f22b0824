/*
 * Keeps friend-list and profile state as LiveData for the friend screens, using FriendRepository
 * calls and Koin-injected session objects. Creating the view model starts two coroutines:
 * checkAppVersion, which refreshes the session off the main thread and turns failures into update
 * flags, and QuestionFlowCollector. canAddFriend is derived from profile through a mediator.
 * removeFriend and addFriend choose their target list from the current friendLists, so their
 * results depend on what fetchFriends has loaded.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.obvadex.R
import app.question.callbacks.FunctionDelegateObserver
import app.session2.SessionRefresher
import app.session2.UserSessionBinding
import app.session2.UserSessionHolder
import com.obvadex.core.repository.FriendRepository
import com.obvadex.restful.pojo.FriendListData
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.pojo.result.Result
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent

class FriendViewModel(application: Application)
    : AndroidViewModel(application), KoinComponent {

    val friendManager: UserSessionHolder by
        KoinJavaComponent.inject(
            UserSessionHolder::class.java
        )

    val profileManager: SessionRefresher by
        KoinJavaComponent.inject(
            SessionRefresher::class.java
        )

    private val listManager: UserSessionBinding by
        KoinJavaComponent.inject(
            UserSessionBinding::class.java
        )

    @JvmField
    val profile = MutableLiveData<UserProfileData>()
    val userProfile = MutableLiveData<UserProfileData?>()
    /** Whether a profile request of the pro-user screens is running. */
    val isLoading = MutableLiveData<Boolean>()

    fun hideLoading() {
        isLoading.value = false
    }
    val friendLists = MutableLiveData<List<FriendListData>>()
    val isOutOfDate = MutableLiveData<Boolean>()
    /**
     * Observers see only real changes, so a repeated true from checkAppVersion does not fire
     * again.
     */
    val isOutOfDateDistinct =
        isOutOfDate.distinctUntilChanged()

    val isUpdateRequired = MutableLiveData<Boolean>()
    val isUpdateRequiredDistinct =
        isUpdateRequired.distinctUntilChanged()

    fun clearFriendLists() {
        // Clears both the session holder's state and the local lists, so neither one keeps stale
        // data.
        friendManager.userSession.stateFlow.value = null
        friendLists.value = null
    }

    fun removeFriend(userName: String): LiveData<Result<ResponseBody?>> {

        // Picks the first list that has a member with this userName. A null or empty friendLists
        // gives null here.
        val targetList = friendLists.value
            ?.firstOrNull { list ->
                list.listMembers
                    .any { it.member?.userName == userName }
            }

        return targetList
            ?.id
            ?.let { FriendRepository.deleteFriend(it, userName) }
            ?: MutableLiveData<Result<ResponseBody?>>().apply {
                // When no list matches, the call returns LiveData that already holds the not-found
                // error, and no request is sent.
                value = Result.Error(
                    RuntimeException(getApplication<Application>().getString(R.string.entity_not_found)))
            }
    }

    fun fetchFriends() {
        val result = FriendRepository.fetch()
        // observeForever has no lifecycle owner, so ResultObserver gets the result itself along
        // with the view model.
        result.observeForever(ResultObserver(result, this))
    }

    /**
     * Reloads the profile (GET me); the session's new profile reaches profile and userProfile.
     */
    fun fetchUserProfile() {
        viewModelScope.launch {
            checkAppVersion()
        }
    }

    fun reloadFriendData() {
        viewModelScope.launch {
            // Without a profile yet (a fresh sign-in), the profile is loaded (GET me).
            val userName = profile.value?.userName
            // With a known userName, the token is refreshed before the friend fetch starts.
            // Otherwise checkAppVersion runs instead.
            userName?.let {
                friendManager.refreshToken(it)
                fetchFriends()
            } ?: checkAppVersion()

        }
    }

    /**
     * Refreshes the session on Dispatchers.IO. The catch block runs back on the caller's
     * dispatcher (main for viewModelScope), so setValue is allowed there. An exact "out of date"
     * message sets isOutOfDate, and a null message sets isUpdateRequired. Any other exception is
     * swallowed with no flag set.
     */
    suspend fun checkAppVersion() {
        try {
            withContext(Dispatchers.IO) {
                profileManager.refresh()
            }
        } catch (e: Exception) {
            when (e.message) {
                "Your app is out of date. Please update." -> {
                    isOutOfDate.value = true
                }

                null -> {
                    isUpdateRequired.value = true
                }
            }
        }
    }

    val canAddFriend: LiveData<Boolean>

    init {
        // starts as false and follows the profile
        val data = MediatorLiveData<Boolean>()
        // The initial false lets observers read a value before any profile arrives.
        data.value = false
        data.addSource(profile, FunctionDelegateObserver(MediatorUpdater(data, 1), 6))
        // Repeated equal results from the profile source are not passed on.
        canAddFriend = data.distinctUntilChanged()
        viewModelScope.launch {
            checkAppVersion()
        }
        // The session's profile reaches profile and userProfile.
        viewModelScope.launch {
            QuestionFlowCollector(this@FriendViewModel)()
        }
    }

    // 1) collect members from list
    fun collectUniqueMembers(): List<UserProfileData> =
        friendLists.value
            ?.takeUnless { it.isEmpty() }
            ?.flatMap { it.listMembers }
            ?.mapNotNull { it.member }
            ?.distinctBy { it.userName }
            ?: ArrayList()

    /**
     * Returns true only if a profile exists, its phone is non-null and phoneVerified is exactly
     * true. A null phoneVerified counts as false.
     */
    fun hasVerifiedPhone(): Boolean = with(profile.value) {
        this != null && this.phone != null &&
                this.phoneVerified == true
    }

    /**
     * Adds the user to the list named LIST_DEFAULT when it exists and has an id. With no lists, no
     * default list or a null id, a new list is created with the user through postCreateList.
     */
    fun addFriend(userName: String): LiveData<Result<ResponseBody?>>
            =
        friendLists.value
            ?.find { it.name == FriendListData.LIST_DEFAULT }
            ?.id
            ?.let { FriendRepository.postAddFriend(it, userName) }
            ?: FriendRepository.postCreateList(userName)

}
