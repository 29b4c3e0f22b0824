/*
 * Observes one follow request's LiveData for a user row and reflects its state on the fragment's
 * item view. Loading marks the view as loading and keeps the observer attached; any terminal value
 * detaches it. Success passes the username and view to fragment.onItemClick with position 0, while
 * an error clears the loading state and shows a long Snackbar.
 */
package app.question.callbacks

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.home.DisplayQuestionFragment

import java.io.IOException

/**
 * liveData must be the same LiveData this observer is registered on, since onChanged removes the
 * observer from it.
 */
class FollowResultObserver(
    val fragment: DisplayQuestionFragment,
    val view: View,
    val liveData: LiveData<out Result<Any?>>,
    val username: String
) : Observer<Result<Any?>> {
    override fun onChanged(result: Result<Any?>) {
        when (result) {
            is Result.Loading -> {
                fragment.setItemLoading(view, true)
            }
            else -> {
                // Any other value detaches this observer first, so it handles exactly one result
                // per request.
                liveData.removeObserver(this)
                when (result) {
                    is Result.Success -> {
                        fragment.onItemClick(username, view, 0)
                    }
                    is Result.Error -> {
                        fragment.setItemLoading(view, false)
                        val exception = result.exception
                        // An IOException yields the network-error text joined to the retry text
                        // with ". "; other exceptions use their message, or the general
                        // server-error string when the message is null.
                        val s = when (exception) {
                            is IOException -> fragment.getString(R.string.networkError) + ". " + fragment.getString(
                                R.string.please_try_aga
                            )
                            else -> {
                                exception.message?.toString() ?: fragment.getString(R.string.messageGeneralServerError)
                            }
                        }
                        Snackbar.make(fragment.requireView(), s, Snackbar.LENGTH_LONG).show()
                    }
                    else -> {}
                }
            }
        }
    }
}
