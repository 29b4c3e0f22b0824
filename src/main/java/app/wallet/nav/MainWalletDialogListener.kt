/*
 * Dialog button listener for the main wallet fragment whose click action depends on kind.
 */
package app.wallet.nav

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.obvadex.ui.wallet.MainWalletFragment
import app.binding.PhoneNumberFlowSelectionDirections

class MainWalletDialogListener(
    val fragment: MainWalletFragment,
    val kind: Int,
) : DialogInterface.OnClickListener {

    /**
     * Kind 0 opens phone number selection with argument 5; every other kind leaves the wallet.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // findNavController needs the fragment to be hosted by a navigation host when the
            // button is pressed.
            0 -> fragment.findNavController().navigate(PhoneNumberFlowSelectionDirections(5))
            1 -> fragment.navigateBack()
            2 -> fragment.navigateBack()
            else -> fragment.navigateBack()
        }
    }
}
