/*
 * When a page starts loading, copies the stored access token, refresh token, and access-token
 * expiry into the page's localStorage. It runs only for pages on the host of the app's link base
 * URL, and only when all three stored values are non-empty. The expiry string becomes epoch
 * milliseconds via java.time on Android O and later, or via SimpleDateFormat before that.
 */
package app.ui.listeners2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvadex.R;
import com.obvadex.core.util.manager.SharedPreferencesManager;
import com.obvadex.ui.common.CommonWebFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TokenWebViewClient extends WebViewClient {

    public final WebView webView;
    public final CommonWebFragment fragment;
    public TokenWebViewClient(WebView webView, CommonWebFragment fragment) {
        this.webView = webView;
        this.fragment = fragment;
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.i("web", "Website onPageStarted=" + url);
        // The context comes from the webView field, not the view parameter, so the two checks
        // below cover different objects.
        Context context = webView.getContext();
        if (context == null) {
            return;
        }
        if (view == null) {
            return;
        }
        // The tokens go only to the app's own site, not to a page that a link led to.
        if (url == null || !Uri.parse(context.getString(R.string.app_link_base_url)).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
            return;
        }
        SharedPreferencesManager manager = SharedPreferencesManager.INSTANCE;
        String accessToken = manager.getAccessToken(context);
        String refreshToken = manager.getRefreshToken(context);
        String accessTokenExpiredDatetime = manager.getAccessTokenExpiredDatetime(context);
        // If any one of the three values is empty, nothing is written, so the page never receives
        // a partial set.
        if ((accessToken == null || accessToken.length() == 0)
                || (refreshToken == null || refreshToken.length() == 0)
                || (accessTokenExpiredDatetime == null || accessTokenExpiredDatetime.length() == 0)) {
            return;
        }

        // On the older path this stays 0 only when a parse result is null.
        long accessTokenExpiredTime = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // toEpochSecond drops fractional seconds, so "...:05.500" gives a value ending in 5000
            // here, while the older path keeps 5500.
            accessTokenExpiredTime = ZonedDateTime.parse(accessTokenExpiredDatetime, DateTimeFormatter.ISO_DATE_TIME).toEpochSecond() * 1000;
        } else {
            // This pattern needs a millisecond fraction and a zone offset; strings without them
            // throw ParseException, which is rethrown as IllegalStateException out of the
            // callback.
            DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault());
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateTimeDate;
            Date dateDate;
            try {
                dateTimeDate = dateTimeFormat.parse(accessTokenExpiredDatetime);
                dateDate = dateFormat.parse("1970-01-01");
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
            if (dateTimeDate != null && dateDate != null) {
                // "1970-01-01" parsed in UTC is 0 ms, so the subtraction leaves the parsed epoch
                // milliseconds unchanged.
                accessTokenExpiredTime = dateTimeDate.getTime() - dateDate.getTime();
            }
        }

        // The tokens are wrapped in double quotes inside the single-quoted JavaScript string, so
        // they are stored as JSON strings, while the expiry below is stored as a bare number. The
        // script results are ignored through the null callbacks.
        view.evaluateJavascript("localStorage.setItem('ngStorage-access_token','\"" + accessToken + "\"');", null);
        view.evaluateJavascript("localStorage.setItem('ngStorage-refresh_token','\"" + refreshToken + "\"');", null);
        view.evaluateJavascript("localStorage.setItem('ngStorage-expires_in'," + accessTokenExpiredTime + ");", null);
    }
}
