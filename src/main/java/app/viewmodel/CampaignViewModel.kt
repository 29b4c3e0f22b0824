/*
 * Holds the LiveData state of one campaign form, identified by campaignId and an optional
 * entryKey. loadEntry fetches the entry through CampaignRepository and attaches that one source to
 * several MediatorLiveData fields, each through its own handler object. answers feeds canSubmit,
 * so every putAnswer re-runs isComplete against the field list kept in validationError. canSubmit
 * is only recomputed when answers changes, so setting validationError alone does not update it,
 * and answers must hold a map before putAnswer has any effect.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvadex.core.repository.CampaignRepository
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.CampaignEntry
import com.obvadex.restful.pojo.FieldsSchema
import com.obvadex.restful.pojo.result.Result
import okhttp3.ResponseBody
import com.obvadex.ui.main.explore.item.CampaignSchema
import com.obvadex.ui.main.explore.item.CampaignInfo

class CampaignViewModel(
    val campaignId: String,
    val entryKey: String?,
    info: CampaignInfo?
) : ViewModel() {

    companion object {
        /**
         * An explicit isQualified flag decides; when it is null, the entry counts as qualified
         * only if it lists no basic and no extra field keys.
         */
        @JvmStatic
        fun isQualifiedEntry(entry: CampaignEntry): Boolean =
            entry.isQualified ?: (entry.basicFieldKeys.isEmpty() && entry.extraFieldKeys.isEmpty())
    }

    @JvmField val pendingState = MediatorLiveData<Campaign?>()
    val campaignStatus = MediatorLiveData<Result<Campaign?>>()
    val entryStatus = MediatorLiveData<Result<ResponseBody>>()
    @JvmField val campaignInfo = MutableLiveData<CampaignInfo?>().apply { value = info }
    val entryLiveData = MediatorLiveData<List<String>?>().apply { value = null }
    @JvmField val errorMessage = MediatorLiveData<List<FieldsSchema>?>().apply { value = null }
    @JvmField val validationError = MutableLiveData<List<CampaignSchema>?>().apply { value = null }
    val answers = MutableLiveData<HashMap<String, Any>?>().apply { value = null }
    val submitResult = MutableLiveData<Any?>().apply { value = null }
    @JvmField val loading = MediatorLiveData<Boolean>().apply { value = false }
    @JvmField val canSubmit = MediatorLiveData<Boolean>().apply {
        addSource(answers) { value = isComplete(it) }
    }
    @JvmField val enabled = MediatorLiveData<Boolean>().apply { value = true }
    @JvmField val showDialog = MediatorLiveData<Boolean>().apply { value = false }
    @JvmField val hasChanged = MutableLiveData<Boolean>().apply { value = false }

    /**
     * explicit picks whether enabled or showDialog gets the fetch, with handler argument 1 or 2,
     * while loading and entryLiveData always get it. The source is returned so the caller can
     * observe the result as well, and each call adds new sources to these mediators.
     */
    fun loadEntry(explicit: Boolean): LiveData<Result<CampaignEntry?>> {
        val sourceLd = CampaignRepository.fetchEntry(campaignId, entryKey)
        if (explicit) {
            enabled.addSource(sourceLd, LoadingStateHandler(this, 1))
        } else {
            showDialog.addSource(sourceLd, LoadingStateHandler(this, 2))
        }
        loading.addSource(sourceLd, CampaignValidityObserver(this))
        entryLiveData.addSource(sourceLd, FieldKeysMapper(this))
        return sourceLd
    }

    /**
     * True when every shown field has a non-blank answer: a basic field under its own key, an
     * extra field under "extras[key]" or, for multiple choices, "extras[key][i]".
     */
    private fun isComplete(answers: HashMap<String, Any>?): Boolean {
        // With no field list yet, nothing is complete and canSubmit stays false.
        val fields = validationError.value ?: return false
        if (answers == null) return false
        // For a basic field "email" the key "email" counts; for an extra field "size",
        // "extras[size]" or "extras[size][0]" counts but "extras[sizes]" does not, since the
        // prefix must end the key or be followed by "[". An empty field list yields true.
        return fields.all { field ->
            val prefix = if (field.isBasic == true) field.key else "extras[${field.key}]"
            answers.any { (key, value) ->
                (key == prefix || key.startsWith("$prefix[")) && value.toString().isNotBlank()
            }
        }
    }

    fun putAnswer(answer: Pair<String, Any>) {
        // Does nothing until answers holds a map. The same map is changed in place and assigned
        // back so that observers, canSubmit among them, are notified.
        val map = answers.value ?: return
        map[answer.first] = answer.second
        answers.value = map
    }
}
