package app.ui.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvadex.core.repository.ReferralRepository
import com.obvadex.restful.pojo.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import register.ActionState

/**
 * View model of the referral-code screen: the entered referrer name and the submission state.
 */
class ActionCallback : ViewModel() {
    val dataLiveData = MutableStateFlow<String?>(null)
    private val mutableSubmitState = MutableStateFlow(ActionState.IDLE)
    val submitState: StateFlow<ActionState> = mutableSubmitState

    fun handleInputChange(value: String) {
        dataLiveData.value = value
    }

    /** The keyboard's Go action submits, as the button does. */
    fun appendUserName() = submitValue()

    /** Posts the referrer name (POST users/{username}/referral). */
    fun submitValue() {
        viewModelScope.launch {
            mutableSubmitState.value = ActionState.LOADING
            val result = ReferralRepository.postReferral(dataLiveData.value)
            mutableSubmitState.value = if (result is Result.Success) ActionState.DONE else ActionState.ERROR
        }
    }
}
