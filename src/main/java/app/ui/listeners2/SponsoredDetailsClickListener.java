/*
 * Dialog button handler created by CampaignObserver. Index 0 closes the dialog and opens
 * phone-number flow selection with directions built from 3. Any other index asks the fragment to
 * move to its next profile field.
 */
package app.ui.listeners2;

import app.binding.PhoneNumberFlowSelectionDirections;

import android.content.DialogInterface;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.obvadex.ui.common.SponsoredDetailsFragment;

public final class SponsoredDetailsClickListener implements DialogInterface.OnClickListener {

    public final int index;

	public final SponsoredDetailsFragment fragment;
    public SponsoredDetailsClickListener(SponsoredDetailsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
            switch(index) {
                case 0: {
                    dialog.dismiss();
                    NavController nav = NavHostFragment.findNavController(fragment);
                    nav.navigate(new PhoneNumberFlowSelectionDirections(3));
                    break;
                }
                // Index 1 from the finish-profile dialog lands here, as would any other value. The
                // dialog is not dismissed explicitly on this path.
                default: {
                    fragment.navigateToNextField();
                }
            }
        }
}
