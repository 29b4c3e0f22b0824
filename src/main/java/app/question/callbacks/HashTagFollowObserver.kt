package app.question.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.home.DisplayQuestionFragment
import okhttp3.ResponseBody

/**
 * Result of a hashtag unfollow (mode 0) or follow (mode 1). The first final result detaches it; a
 * success posts the new followed state, which redraws the hashtag card.
 */
class HashTagFollowObserver(
    private val data: LiveData<Result<ResponseBody>>,
    private val fragment: DisplayQuestionFragment,
    private val mode: Int
) : Observer<Result<ResponseBody>> {
    override fun onChanged(value: Result<ResponseBody>) {
        if (value !is Result.Loading) {
            data.removeObserver(this)
            if (value is Result.Success) fragment.viewModel?.errorEvent?.postValue(mode == 1)
        }
    }
}
