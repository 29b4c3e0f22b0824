/*
 * Keeps combinedFlag true only while both fields are non-empty: seed 0 receives the first field
 * and seed 1 the second. Any other seed sets combinedView to whether the Result is Loading.
 */
package app.viewmodel

import android.text.TextUtils
import com.obvadex.restful.pojo.result.Result

class FieldValidityObserver(private val viewModel: DualFlagViewModel, private val seed: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (seed) {
            0 -> {
                // TextUtils.isEmpty treats null as empty, so a field that was never set keeps the
                // flag false.
                val empty = (viewModel.secondFlag.getValue() as String?)
                viewModel.combinedFlag.setValue(!TextUtils.isEmpty(value as String?) && !TextUtils.isEmpty(empty))
            }
            1 -> {
                val first = (viewModel.firstFlag.getValue() as String?)
                viewModel.combinedFlag.setValue(!TextUtils.isEmpty(first) && !TextUtils.isEmpty(value as String?))
            }
            else -> {
                val loading = value as Result<*>?
                viewModel.combinedView.setValue(loading is Result.Loading)
            }
        }
    }
}
