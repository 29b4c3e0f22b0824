/*
 * Sets keepRemainder on the view model when a successful result carries fewer than minSize items
 * (for example 12 items against a minSize of 20); null data or a non-Success result leaves it
 * unchanged.
 */
package app.viewmodel

import com.obvadex.restful.pojo.result.Result

internal class EmptyListChecker(private val minSize: Int, private val viewModel: QuestionListViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val events = value as Result<*>?
        if (events is Result.Success<*>) {
            val items = events.data as List<*>?
            if (items != null && (items.isEmpty() || items.size < minSize)) {
                viewModel.keepRemainder = true
            }
        }
        return Unit
    }
}
