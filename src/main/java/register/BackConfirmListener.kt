package register

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * "Go back" in a leave-confirmation dialog. Kind 0 (register password) and kind 1 (failed-update
 * notice): return to the previous screen.
 */
class BackConfirmListener(private val fragment: Fragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
