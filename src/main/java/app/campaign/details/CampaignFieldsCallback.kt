/*
 * Turns a list of field schemas into the question list shown on the details screen. It merges them
 * with the basic fields, keeps only those whose key appears in the entry, and installs a
 * QuestionAdapter3 over the result; null fields do nothing.
 */
package app.campaign.details

import com.obvadex.core.util.pojo.AnswerFieldHelper
import com.obvadex.restful.pojo.FieldsSchema
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment
import com.obvadex.ui.main.explore.item.CampaignSchema

internal class CampaignFieldsCallback(private val fragment: CampaignDetailsFragment) :
    (List<FieldsSchema>?) -> Unit {

    override fun invoke(fields: List<FieldsSchema>?) {
        fields?.run {

            // Basic fields first, then the given ones
            val schema = AnswerFieldHelper.getBasicFieldSchema(fragment.requireContext())
                ?.toMutableList()
            schema?.addAll(fields)

            // Order the schema by the entry's field keys
            val keys = fragment.detailViewModel.entryLiveData.value

            // Keys with no matching schema are dropped; for keys ["name","age"] and a schema only
            // for "age", one CampaignSchema results.
            val mapped =
                keys?.mapNotNull { id -> schema?.firstOrNull { it.field == id } }?.map {
                    CampaignSchema(it, fragment.requireContext())
                }

            fragment.detailViewModel.validationError.value = mapped

            mapped?.run {
                fragment.binding.recyclerView.adapter = QuestionAdapter3(
                    fragment.detailViewModel, ArrayList(this)
                )
            }
        }
    }
}
