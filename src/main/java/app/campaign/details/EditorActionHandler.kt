/*
 * Listens for editor actions and handles only Done, returning true so the action counts as
 * consumed; any other action returns false and is left to default handling.
 */
package app.campaign.details

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

/**
 * Clears focus and hides the keyboard when the Done action is triggered.
 * */
class EditorActionHandler(
    val editText: TextInputEditText,
    val viewHolder: ItemViewHolder,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean = if (
        actionId == EditorInfo.IME_ACTION_DONE &&
        editText != null
    ) {

        v.clearFocus()

        // The input method service is taken from the holder's item view context, not from v.
        val imm = viewHolder.itemView.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(v.windowToken, 0)

        true
    } else {
        false
    }
}
