/*
 * On a successful campaign result, sets loading to whether the entry qualifies, or to null when
 * there is no entry; other results are ignored.
 */
package app.viewmodel

import com.obvadex.restful.pojo.CampaignEntry
import com.obvadex.restful.pojo.result.Result

class CampaignValidityObserver(private val viewModel: CampaignViewModel) : (Result<CampaignEntry?>) -> Unit {
    override fun invoke(result: Result<CampaignEntry?>) {
        if (result is Result.Success) {
            val entry = result.data
            viewModel.loading.value = entry?.let { CampaignViewModel.isQualifiedEntry(it) }
        }
    }
}
