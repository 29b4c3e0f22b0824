/*
 * Stores each Success result's data, cast to Campaign, in pendingState; any other result leaves it
 * unchanged.
 */
package app.viewmodel

import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.result.Result

class ResultDataObserver(private val viewModel: CampaignViewModel) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is Result.Success<*>)
            viewModel.pendingState.value = result.data as Campaign?
    }
}
