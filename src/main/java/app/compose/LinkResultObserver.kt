/*
 * Handles a one-shot Facebook linking result delivered through the LiveData. Loading states are
 * ignored. The first other result detaches the observer and re-enables the "facebook" preference.
 * A success then reloads friend data and shows a success Snackbar, and an error shows a Snackbar
 * with a chosen message.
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

class LinkResultObserver(val liveData: LiveData<Any>, val settingFragment: MySettingFragment): Observer<Any> {
    override fun onChanged(value: Any) {
        val result = value as Result<*>
        if(result !is Result.Loading){
            // Removing the observer here means only the first non-Loading result is handled; later
            // emissions on the same LiveData never reach this instance.
            liveData.removeObserver(this)
            settingFragment.findPreference<Preference>("facebook")?.isEnabled = true
            if(result is Result.Success<*>){
                settingFragment.profileViewModel.reloadFriendData()
                Snackbar.make(settingFragment.requireView(), R.string.link_success, Snackbar.LENGTH_LONG).show()
            }else if(result is Result.Error){
                var errorMessage: String? = null
                // The error text is chosen in this order: an IOException gives the two no-internet
                // strings joined by ". ", a null or empty message gives the generic link failure
                // text, and anything else shows the exception's own message.
                if(result.exception is IOException){
                    errorMessage = "${ settingFragment.getString(R.string.error_no_internet) }. ${ settingFragment.getString(R.string.error_no_internet_msg) }"
                }else if(TextUtils.isEmpty(result.exception.message)){
                    errorMessage = settingFragment.getString(R.string.link_failed_msg)
                }else{
                    errorMessage = result.exception.message
                }
                Snackbar.make(settingFragment.requireView(), errorMessage ?: "", Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
