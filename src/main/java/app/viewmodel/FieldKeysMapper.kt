/*
 * Turns a successful campaign result into the list of field keys still needed. A qualified entry
 * publishes null; any other entry maps its basic keys to their API names and appends its extra
 * keys.
 */
package app.viewmodel

import com.obvadex.restful.pojo.CampaignEntry
import com.obvadex.restful.pojo.result.Result

class FieldKeysMapper(private val viewModel: CampaignViewModel) : (Result<CampaignEntry?>) -> Unit {
    override fun invoke(result: Result<CampaignEntry?>) {
        if (result is Result.Success) {
            val entry = result.data
            // A null entry or a non-success result publishes nothing.
            if (entry != null) {
                if (CampaignViewModel.isQualifiedEntry(entry)) {
                    viewModel.entryLiveData.value = null
                    return
                }
                val fields = mutableListOf<String>()
                for (key in entry.basicFieldKeys) {
                    // Example: basic keys [firstName, email] and extra keys [city] give
                    // [first_name, email, city]; keys not listed here pass through unchanged.
                    val mapped = when (key) {
                        "firstName" -> "first_name"
                        "lastName" -> "last_name"
                        "dateOfBirth" -> "birthday"
                        else -> key
                    }
                    fields.add(mapped)
                }
                fields.addAll(entry.extraFieldKeys)
                viewModel.entryLiveData.value = fields
            }
        }
    }
}
