package app.friends.ui

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PasswordFieldBinding

/** Row of VotedUserAdapter; the binding stays reachable through DataBindingUtil on itemView. */
class VotedUserHolder(
    val adapter: VotedUserAdapter,
    binding: PasswordFieldBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** Shows a friend request failure for this row (on the main thread: the call answers on a network thread). */
        @JvmStatic
        fun showError(holder: VotedUserHolder, message: Int) {
            holder.itemView.post { Toast.makeText(holder.itemView.context, message, Toast.LENGTH_SHORT).show() }
        }
    }
}
