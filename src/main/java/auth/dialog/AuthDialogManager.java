/*
 * Implements AuthHandler with an AuthDialog. start builds a fresh dialog, gives it the stored
 * callback and shows it. setCallback updates both the stored callback and any live dialog, so it
 * works before or after start. stop dismisses the dialog only if it is attached, then drops the
 * reference.
 */
package auth.dialog;

import android.util.Log;

import auth.AuthHandler;
import auth.AuthRequest;

import com.google.android.gms.internal.measurement.n1_2;
import com.spotify.sdk.android.auth.LoginActivity;

public final class AuthDialogManager implements AuthHandler {
  public AuthDialog dialog;
  public n1_2 callback;

  @Override
  public final boolean start(LoginActivity context, AuthRequest request) {
    Log.d("d", "start");
    dialog = new AuthDialog(context, request);
    dialog.callback = callback;
    dialog.show();
    return true;
  }

  @Override
  public final void setCallback(n1_2 callback) {
    this.callback = callback;
    if (dialog != null) {
      dialog.callback = callback;
    }
  }

  @Override
  public final void stop() {
    Log.d("d", "stop");
    if (dialog != null) {
      if (this.dialog.attached) {
        dialog.dismiss();
      }
      dialog = null;
    }
  }
}
