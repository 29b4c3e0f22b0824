/*
 * Routes a LiveData change by kind: 0 merges the value as the first list and 1 as the second, each
 * paired with the other list's current value; any other kind sets isLoading from whether a Result
 * is Loading.
 */
package prediction

import androidx.lifecycle.Observer
import com.obvadex.restful.pojo.result.Result

internal class ViewModelSourceObserver(private val kind: Int, private val viewModel: PredictionOptionViewModel) : (Any?) -> Unit, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(list: Any?) {
        when (kind) {
            0 -> {
                PredictionOptionViewModel.merge(viewModel, list as List<Any?>?, viewModel.secondList.getValue())
            }
            1 -> {
                PredictionOptionViewModel.merge(viewModel, viewModel.firstList.getValue(), list as List<Any?>?)
            }
            else -> {
                viewModel.isLoading.setValue((list as Result<*>) is Result.Loading)
            }
        }
    }
}
