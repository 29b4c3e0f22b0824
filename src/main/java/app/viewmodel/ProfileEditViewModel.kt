/*
 * Keeps the editable profile as a key-to-value map in the fields MediatorLiveData. Values from
 * fieldsSource are written to the bio entry through setField. countryFlag derives a flag from the
 * phone country code joined with the phone number. Remote config is fetched and activated at
 * construction, and a DispatchAdapter handles its completion.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.dispatch.DispatchAdapter
import app.question.callbacks.FunctionObserver
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obvadex.core.util.manager.PhoneNumUtil

class ProfileEditViewModel : ViewModel() {

    var supportedRegions: Set<String>? = null

    val fields = MediatorLiveData<MutableMap<String, String>?>()
    @JvmField
    val fieldsSource = MutableLiveData<String?>()
    /**
     * With a null map the flag is looked up for an empty string. A missing key adds the text null
     * to the joined number.
     */
    val countryFlag: LiveData<String?> = fields.map { fields ->
        val livePhoneNumber = if (fields != null) {
            "" + fields[phoneCountryKey] + fields[phoneNumberKey]
        } else ""
        PhoneNumUtil.getCountryFlag(livePhoneNumber)
    }
    val isValidating = MediatorLiveData<Boolean>()

    init {
        //add fields source onchange callback
        fields.addSource(fieldsSource, FunctionObserver({ setField("bio", it) }, 8))

        //remote config
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(DispatchAdapter(this, 19))
    }

    fun hasField(key: String): Boolean = fields.value?.let { it.containsKey(key) } ?: false
    fun getField(key: String): String? = fields.value?.get(key)
    /**
     * Does nothing while fields holds no map. A null or empty value removes the key. Re-assigning
     * the same map to fields makes observers see the change.
     */
    fun setField(key: String, value: String?) {
        fields.value?.run {
            if (value.isNullOrEmpty()) {
                remove(key)
            } else {
                put(key, value)
            }
            fields.value = this
        }
    }

    companion object {
        const val phoneCountryKey = "phone[country_code]"
        const val phoneNumberKey = "phone[phone_number]"
    }
}
