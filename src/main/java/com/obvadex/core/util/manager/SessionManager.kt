/*
 * Keeps login state in SharedPreferencesManager: access token, refresh token and an expiry
 * timestamp string. isLoggedIn checks only that an access token is present and never reads the
 * expiry. logout clears the user id in Crashlytics and the analytics tracker, nulls both tokens,
 * resets the expiry to a fixed constant and resets the push-token-sent flag.
 */
package com.obvadex.core.util.manager

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.Format
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale

object SessionManager {
    @JvmStatic
    fun login(context: Context?, accessToken: String?, expiresIn: Int?, refreshToken: String?) {
        SharedPreferencesManager.setAccessToken(context, accessToken)
        SharedPreferencesManager.setRefreshToken(context, refreshToken)
        // API 26 and later use java.time. Older devices build the string with SimpleDateFormat in
        // the default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // expiresIn is in seconds from now; 3600 stores the moment one hour after the call.
            if (expiresIn != null) {
                SharedPreferencesManager.setAccessTokenExpiredDatetime(
                    context,
                    OffsetDateTime.now().plusSeconds(expiresIn.toLong()).toString()
                )
            } else {
                // Without expiresIn, a fixed UTC instant is stored instead of a time derived from
                // now.
                SharedPreferencesManager.setAccessTokenExpiredDatetime(
                    context,
                    OffsetDateTime.of(
                        2029,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0,
                        ZoneOffset.ofHours(0)
                    ).toString()
                )
            }
        } else {
            val now = Date().time
            val dateFormatter: Format =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault())
            if (expiresIn != null) {
                SharedPreferencesManager.setAccessTokenExpiredDatetime(
                    context, dateFormatter.format(now + expiresIn * 1000L)
                )
            } else {
                SharedPreferencesManager.setAccessTokenExpiredDatetime(
                    context, "2029-01-01T00:00:00.000+00:00"
                )
            }
        }
    }

    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean {
        // A stored but expired token still counts as logged in.
        return !TextUtils.isEmpty(SharedPreferencesManager.getAccessToken(context))
    }

    fun logout(context: Context?) {
        // An empty id replaces the previously set user id.
        FirebaseCrashlytics.getInstance().setUserId("")

        // If the tracker instance is null, this step is skipped.
        AnalyticsTracker.instance?.setUserId("")

        SharedPreferencesManager.setAccessToken(context, null)
        SharedPreferencesManager.setRefreshToken(context, null)

        // The expiry is reset to the same fixed constant that login uses when expiresIn is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SharedPreferencesManager.setAccessTokenExpiredDatetime(
                context,
                OffsetDateTime.of(2029, 1, 1, 0, 0, 0, 0, ZoneOffset.ofHours(0)).toString()
            )
        } else {
            SharedPreferencesManager.setAccessTokenExpiredDatetime(
                context, "2029-01-01T00:00:00.000+00:00"
            )
        }

        SharedPreferencesManager.setPushTokenSent(context, false)
    }
}
