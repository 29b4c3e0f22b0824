/*
 * Works like the link observer, but for unlinking. It waits past Loading results and then detaches
 * itself and re-enables the "facebook" preference. It then reports success or failure with a
 * Snackbar, and it reloads friend data on success.
 */
package app.compose

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.preference.Preference
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.profile.setting.MySettingFragment
import java.io.IOException

class UnlinkResultObserver(val liveData: LiveData<Any>, val settingFragment: MySettingFragment): Observer<Any> {
    override fun onChanged(value: Any) {
        val result = value as Result<*>
        if(result !is Result.Loading){
            // The observer is detached before any view work, so it handles only one terminal
            // result even if the calls below throw.
            liveData.removeObserver(this)
            settingFragment.findPreference<Preference>("facebook")?.isEnabled = true

            if(result is Result.Success<*>){
                settingFragment.profileViewModel.reloadFriendData()
                Snackbar.make(settingFragment.requireView(), R.string.unlink_success, Snackbar.LENGTH_LONG).show()
            }else if(result is Result.Error){
                var errorMessage: String? = null
                if(result.exception is IOException){
                    errorMessage = "${ settingFragment.getString(R.string.error_no_internet) }. ${ settingFragment.getString(R.string.error_no_internet_msg)}"
                }else if(TextUtils.isEmpty(result.exception.message)){
                    errorMessage = settingFragment.getString(R.string.unlink_failed_msg)
                }else{
                    errorMessage = result.exception.message
                }
                Snackbar.make(settingFragment.requireView(), errorMessage ?: "", Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
