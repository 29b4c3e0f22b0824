package app.campaign.details;

import android.webkit.JavascriptInterface;

/**
 * Receives state information from a web view.
 */

public interface WebStateCallback {
    /**
     * Without this annotation, page JavaScript cannot call the method.
     */
    @JavascriptInterface
    void receiveState(String state);
}
