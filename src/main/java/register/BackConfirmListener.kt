package register

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.obvadex.ui.user.RegisterPasswordFragment

/**
 * "Go back" in a leave-confirmation dialog. Kind 0 (register password): return to the previous
 * screen. Kind 1 (the new password is set, from a reset link): leave the way the screen's back
 * does, to sign-in.
 */
class BackConfirmListener(private val fragment: Fragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 1) {
            (fragment as RegisterPasswordFragment).back()
            return
        }
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
