package app.viewmodel

import com.obvadex.restful.pojo.result.Result

class LoadingStateHandler(private val viewModel: CampaignViewModel, private val kind: Int) : (Any?) -> Unit  {
    override fun invoke(result: Any?) {
        // Kinds 0, 1 and 3 set enabled, and any other kind sets showDialog. Each is true only
        // while the result is Loading.
        when(kind) {
            0 -> viewModel.enabled.value = (result is Result.Loading)
            1 -> viewModel.enabled.value = (result is Result.Loading)
            3 -> viewModel.enabled.value = (result is Result.Loading)
            else -> viewModel.showDialog.value = (result is Result.Loading)
        }
    }
}
