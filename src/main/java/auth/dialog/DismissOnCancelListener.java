/*
 * Dismisses the owning AuthDialog when the dialog it is registered on is cancelled; AuthDialog
 * registers it on its progress dialog.
 */
package auth.dialog;

import android.content.DialogInterface;

public final class DismissOnCancelListener
  implements DialogInterface.OnCancelListener {
  public final AuthDialog owner;

  public DismissOnCancelListener(AuthDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    this.owner.dismiss();
  }
}
