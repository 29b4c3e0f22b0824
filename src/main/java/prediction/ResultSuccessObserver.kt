/*
 * Sets the view model's showAllOptions to true when a successful Result carries a non-null data
 * list that is empty or shorter than idx; it never sets the flag back to false.
 */
package prediction

import androidx.lifecycle.Observer
import com.obvadex.restful.pojo.result.Result

internal class ResultSuccessObserver(private val idx: Int, private val viewModel: PredictionOptionViewModel) : (Any?) -> Unit, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        val result = value as Result<*>
        if (result is Result.Success) {
            val data = result.data as List<Any?>?
            if (data != null && (data.isEmpty() || data.size < idx)) {
                viewModel.showAllOptions = true
            }
        }
    }
}
