/*
 * Publishes a successful schema list without the entries whose field is hasValidSpotify, so [name,
 * hasValidSpotify] becomes [name]; null data publishes null.
 */
package app.viewmodel

import com.obvadex.restful.pojo.FieldsSchema
import com.obvadex.restful.pojo.result.Result

class FilteredSchemaMapper(private val viewModel: CampaignViewModel) : (Result<List<FieldsSchema>?>) -> Unit {
    override fun invoke(result: Result<List<FieldsSchema>?>) {
        if (result is Result.Success) {
            val list = result.data
            viewModel.errorMessage.value = list?.filter { it.field != "hasValidSpotify" }
        }
    }
}
