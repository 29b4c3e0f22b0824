/*
 * Sets showEmptyState on the view model when a successful result holds fewer than minSize items
 * (for example 3 items against a minSize of 10); null data or a non-Success result leaves the flag
 * as it was.
 */
package app.viewmodel

import com.obvadex.restful.pojo.result.Result

internal class ShortListChecker(private val minSize: Int, private val viewModel: QuestionListViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val events = value as Result<*>?
        if (events is Result.Success<*>) {
            val items = events.data as List<*>?
            if (items != null && (items.isEmpty() || items.size < minSize)) {
                viewModel.showEmptyState = true
            }
        }
        return Unit
    }
}
