package dialogs

import android.content.DialogInterface

/** A list dialog's click. Kind 6: passes the tapped row's entry of [items] to [onSelected]. */
class SelectionClickListener(
    private val kind: Int,
    private val onSelected: (String?) -> Unit,
    private val items: List<String?>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            6 -> onSelected(items[which])
            else -> throw IllegalArgumentException("SelectionClickListener kind $kind")
        }
    }
}
