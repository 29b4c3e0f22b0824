package app.viewmodel

import com.obvadex.restful.pojo.result.Result

class LoadingStateHandler(private val viewModel: CampaignViewModel, private val kind: Int) : (Any?) -> Unit  {
    override fun invoke(result: Any?) {
        // Kinds 0, 1 and 3 set disabled, and any other kind sets showDialog. Each is true only
        // while the result is Loading.
        when(kind) {
            0 -> viewModel.disabled.value = (result is Result.Loading)
            1 -> viewModel.disabled.value = (result is Result.Loading)
            3 -> viewModel.disabled.value = (result is Result.Loading)
            else -> viewModel.showDialog.value = (result is Result.Loading)
        }
    }
}
