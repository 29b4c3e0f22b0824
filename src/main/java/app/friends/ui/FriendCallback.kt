/*
 * Receives the outcome of one friend add or remove request started from a voted-user row. The
 * listener code is 0 for adding and any other value for removing; it only chooses between the
 * friend and unfriend error strings, which are shown on the row through VotedUserHolder.showError.
 * A success refetches the friend lists through the shared view model, posted to the row's view.
 * Every kind of failure, unauthenticated included, ends in the same message for its code.
 */
package app.friends.ui

import com.obvadex.R
import com.obvadex.restful.retrofit.MyCallback
import retrofit2.Response
import java.io.IOException

class FriendCallback(
    private val recyclerViewHolder: VotedUserAdapter,
    private val holder: VotedUserHolder,
    private val listener: Int
) : MyCallback<Any?> {
    override fun success(response: Response<Any?>) {
        // The call answers on a network thread; the refetch observes its LiveData on the main thread.
        holder.itemView.post {
        // Both codes run the same refetch, and the response body is never read.
        when (this.listener) {
            0 -> this.recyclerViewHolder.sharedViewModel.fetchFriends()
            else -> this.recyclerViewHolder.sharedViewModel.fetchFriends()
        }
        }
    }

    /**
     * Unauthenticated responses take the server-error path, so they show the same text as a server
     * failure.
     */
    override fun unauthenticated(response: Response<*>) = serverError(response)
    override fun clientError(response: Response<*>) {
        // Client errors get the same text as the other failure kinds, and only the code picks the
        // add or remove wording.
        when (this.listener) {
            0 -> {
                VotedUserHolder.showError(
                    this.holder,
                    R.string.friend_error_system
                )
            }
            else -> {
                VotedUserHolder.showError(
                    this.holder,
                    R.string.unfriend_error_system
                )
            }
        }
    }

    override fun serverError(response: Response<*>) {
        when (this.listener) {
            0 -> {
                VotedUserHolder.showError(
                    this.holder,
                    R.string.friend_error_system
                )
            }
            else -> {
                VotedUserHolder.showError(
                    this.holder,
                    R.string.unfriend_error_system
                )
            }
        }
    }

    override fun networkError(e: IOException) {
        when (this.listener) {
            0 -> {
                VotedUserHolder.showError(
                    this.holder,
                    R.string.friend_error_system
                )
            }
            else -> {
                VotedUserHolder.showError(
                    this.holder,
                    R.string.unfriend_error_system
                )
            }
        }
    }

    override fun unexpectedError(t: Throwable) {
        when (this.listener) {
            0 -> {
                VotedUserHolder.showError(
                    this.holder,
                    R.string.friend_error_system
                )
            }
            else -> {
                VotedUserHolder.showError(
                    this.holder,
                    R.string.unfriend_error_system
                )
            }
        }
    }
}
