/*
 * Handles one page of loaded comments. On the first non-Loading result it detaches itself. On
 * success it reverses the page, hands it to the adapter with a flag saying whether everything has
 * been fetched, and scrolls; on error it shows a snackbar.
 */
package app.question.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.home.CommentFragment
import com.obvadex.ui.main.home.adapter.CommentAdapter

class LoadCommentsObserver(
    private val liveData: LiveData<Result<*>>,
    private val PAGE_SIZE: Int,
    private val adapter: CommentAdapter,
    private val fragment: CommentFragment
) : Observer<Result<*>> {
    override fun onChanged(result: Result<*>) {
        if (result !is Result.Loading) {
            liveData.removeObserver(this)
            when (result) {
                is Result.Success<*> -> {
                    // A null list on success is ignored: nothing is submitted and there is no
                    // scroll.
                    val discussions = result.data as List<Discussion>?
                    if (discussions != null) {
                        var list = discussions.toMutableList()
                        list.reverse()
                        // A page shorter than PAGE_SIZE counts as everything fetched. With
                        // PAGE_SIZE 20, 7 items give fetchedAll true and a scroll to position 6.
                        // With 20 items, end is true and the scroll goes to position 20, one past
                        // the page's last index.
                        val fetchedAll = list.size < PAGE_SIZE
                        val end = !fetchedAll
                        adapter.submitList(list, fetchedAll)
                        if (list.isNotEmpty()) {
                            val binding = fragment.binding!!
                            binding.discussionList.smoothScrollToPosition(list.size + (if (end) 1 else 0) - 1)
                        }
                    }
                }

                is Result.Error -> {
                    Snackbar.make(
                        fragment.requireView(),
                        R.string.could_not_load_tips, Snackbar.LENGTH_LONG
                    ).show()
                }

                else -> {}
            }
        }
    }
}
