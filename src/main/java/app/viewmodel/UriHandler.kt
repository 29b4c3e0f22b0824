package app.viewmodel

import android.net.Uri
import com.obvadex.restful.pojo.result.Result

/**
 * Modes 0 and 1 pass a [Uri] to [CampaignViewModel2.setMediaFromUri];
 * any other mode marks the view model as submitting while a [Result] is loading.
 */
class UriHandler(private val viewModel: CampaignViewModel2, private val mode: Int) :
    (Any?) -> Unit {

    /**
     * Modes 0 and 1 behave the same; a source of the wrong type throws ClassCastException.
     */
    override fun invoke(source: Any?) = when (mode) {
        0 -> {
            source as Uri
            viewModel.setMediaFromUri(source)
        }
        1 -> {
            source as Uri
            viewModel.setMediaFromUri(source)
        }
        else -> {
            source as Result<*>
            // Any result other than Loading, success or error, clears the submitting flag.
            viewModel.isSubmitting.value = source is Result.Loading
        }
    }

}
