/*
 * Dialog button handler that dismisses its owning observer's fragment when clicked. The stored
 * index picks a switch branch, but every branch dismisses the same fragment, so 0 and 1 behave
 * identically.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class CampaignDialogClickListener implements DialogInterface.OnClickListener {

    public final int index;

    public final CampaignObserver owner;
    public CampaignDialogClickListener(CampaignObserver owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(index) {
            case 0:
                owner.fragment.dismiss();
                break;
            default:
                owner.fragment.dismiss();
        }
    }
}
