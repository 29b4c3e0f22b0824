/*
 * Keeps a multi-choice dialog's positive button (index -1 is BUTTON_POSITIVE) enabled only while
 * at least one entry of clonedItems is true; both variants compute the same result.
 */
package app.ui.listeners

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.apache.commons.lang3.ArrayUtils
import com.annimon.stream.Stream

class ItemCheckedListener(
    private val clonedItems: BooleanArray,
    private val variant: Int
) : DialogInterface.OnMultiChoiceClickListener {

    /**
     * The state comes from the shared clonedItems array rather than from which or isChecked, so
     * the array must already hold this click.
     */
    override fun onClick(
        dialog: DialogInterface, which: Int, isChecked: Boolean
    ) {
        when (variant) {
            0 -> {
                var enableOkButton = false
                val iterator = Stream.of(*ArrayUtils.toObject(clonedItems)).iterator()
                while (iterator.hasNext()) {
                    // Each value overwrites the flag, and the loop stops at the first true; an
                    // empty array leaves it false.
                    enableOkButton = iterator.next() as Boolean
                    if (enableOkButton) break
                }
                (dialog as AlertDialog).getButton(-1).setEnabled(enableOkButton)
            }
            else -> {
                var enableOkButton = false
                for (item in clonedItems) {
                    if (item) {
                        enableOkButton = true
                        break
                    }
                }
                (dialog as AlertDialog).getButton(-1).setEnabled(enableOkButton)
            }
        }
    }
}
