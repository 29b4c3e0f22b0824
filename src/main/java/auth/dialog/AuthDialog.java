/*
 * Shows an authorization URI in a translucent dialog that contains a WebView, and reports the
 * outcome through a callback holder. That holder's q field is used as the AuthCallback and its p
 * field as the AuthHandler passed back. onCreate sizes the content, sets up the WebView and hands
 * page handling to AuthWebViewClient along with the URI's redirect_uri. reportError and onStop
 * share the finished flag, so a stop that follows an error sends no cancel result.
 */
package auth.dialog;

import auth.AuthCallback;
import auth.AuthHandler;
import auth.AuthRequest;
import auth.ButtonLabels;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.internal.measurement.n1_2;
import com.spotify.sdk.android.auth.LoginActivity;

public final class AuthDialog extends Dialog {
  public static final int NO_ERROR_CODE = 0;
  public final Uri authUri;

  public n1_2 callback;
  /**
   * False from onCreate until reportError or onStop runs; only while it is false does onStop send
   * the cancel result.
   */
  public boolean finished;

  public ProgressDialog progressDialog;
  /**
   * Set and cleared by the attach and detach callbacks, so dismiss() is called only while the
   * dialog is on a window.
   */
  public boolean attached;

  public AuthDialog(LoginActivity context, AuthRequest request) {
    super(context, android.R.style.Theme_Translucent_NoTitleBar);
    authUri = request.toUri();
  }

  /**
   * With a callback set, sends code 3 with the throwable's message; with or without one, it marks
   * the dialog finished and dismisses it if attached.
   */
  public static void reportError(AuthDialog dialog, Throwable throwable) {
    // Set before dismissing, so the onStop that dismissal triggers sees finished and sends no
    // second result.
    dialog.finished = true;
    n1_2 callback = dialog.callback;
    if (callback != null) {
      Log.e("Spotify Auth Client", "Spotify auth Error", throwable);
      String message = throwable.getMessage();
      ButtonLabels response = new ButtonLabels(3, NO_ERROR_CODE, null, null, null, message);
      ((AuthCallback) callback.q).onResponse((AuthHandler) callback.p, response);
    }
    if (dialog.attached) {
      dialog.dismiss();
    }
  }

  @Override
  public final void onAttachedToWindow() {
    attached = true;
    super.onAttachedToWindow();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.finished = false;
    this.progressDialog = new ProgressDialog(getContext());
    progressDialog.setMessage(getContext().getString(2132017325));
    progressDialog.requestWindowFeature(1);
    progressDialog.setOnCancelListener(new DismissOnCancelListener(this));
    this.requestWindowFeature(1);
    this.getWindow().setSoftInputMode(16);
    this.getWindow().setBackgroundDrawableResource(
      android.R.drawable.screen_background_dark_transparent);
    this.setContentView(2131558481);
    WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    display.getMetrics(displayMetrics);
    // Pixels divided by density gives dp; for example, 1080 px at density 2.0 is 540 dp.
    float width = displayMetrics.widthPixels / displayMetrics.density;
    float height = displayMetrics.heightPixels / displayMetrics.density;
    // Cap the content at 400x640 dp; -1 lets it match the parent instead.
    float dialogWidth = width > 400.0f ? 400.0f * displayMetrics.density : -1;
    float dialogHeight = height > 640.0f ? 640.0f * displayMetrics.density : -1;
    LinearLayout contentContainer = this.findViewById(2131362050);
    // With 540 dp over the 400 dp cap, the width becomes 800 px; a 360 dp screen keeps -1.
    FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams((int) dialogWidth, (int) dialogHeight, Gravity.CENTER);
    contentContainer.setLayoutParams(contentLayoutParams);
    // A missing permission is only logged; the page still loads.
    int permissionResult = this.getContext().getPackageManager().checkPermission(android.Manifest.permission.INTERNET, this.getContext().getPackageName());
    if (permissionResult != PackageManager.PERMISSION_GRANTED) {
      Log.e("D4.c", "Missing INTERNET permission");
    }

    WebView webView = this.findViewById(2131362049);
    // Same id as contentContainer, so the WebView client receives that same container.
    LinearLayout webViewContainer = this.findViewById(2131362050);
    Uri uri = authUri;
    // Null when the URI has no redirect_uri; passed to the client as is.
    String redirectUri = uri.getQueryParameter("redirect_uri");

    WebSettings webSet = webView.getSettings();
    webSet.setJavaScriptEnabled(true);
    webSet.setSaveFormData(false);
    webSet.setSavePassword(false);
    webView.setWebViewClient(new AuthWebViewClient(this, webView,
      webViewContainer, redirectUri));
    webView.loadUrl(uri.toString());
  }

  @Override
  public final void onDetachedFromWindow() {
    this.attached = false;
    super.onDetachedFromWindow();
  }

  @Override
  public final void onStop() {
    // Runs on every stop, including the dismiss after reportError, where finished is already true.
    if (!finished) {
      n1_2 callback = this.callback;
      if (callback != null) {
        Log.i("Spotify Auth Client", "Spotify auth response: User cancelled");
        ButtonLabels response = new ButtonLabels(4, NO_ERROR_CODE, null, null, null, null);
        ((AuthCallback) callback.q).onResponse((AuthHandler) callback.p, response);
      }
    }
    this.finished = true;
    // progressDialog is created in onCreate, so this relies on onCreate having run.
    this.progressDialog.dismiss();
    super.onStop();
  }
}
