/*
 * Reads and writes app settings through one SharedPreferences file, with a getter and setter pair
 * for each key, and reopens the file from the passed Context on every call. When a key is absent,
 * each getter returns a fallback, so an unset value and a stored fallback read the same. Most
 * setters save with Editor.apply(), which updates memory at once and writes to disk in the
 * background. The access and refresh token setters use commit() instead. Setters that take a
 * nullable Context do nothing for null, and getters that take one return null for it.
 */
package com.obvadex.core.util.manager

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import java.time.LocalDate
import java.time.Month
import java.util.Locale

/**
 * Single store for app settings. Every key lives in the private "Obvadex" preferences file, so
 * renaming a constant orphans values already saved under the old key.
 */
object SharedPreferencesManager {
    private const val PREF_NAME = "Obvadex"
    private const val FIRST_TIME_LAUNCH = "FIRST_TIME_LAUNCH"
    private const val FIRST_TIME_COMPOSE = "FIRST_TIME_COMPOSE"
    /**
     * Holds the push token string itself, while PUSH_TOKEN_SENT holds the separate sent flag.
     */
    private const val SENT_TOKEN_TO_SERVER = "SENT_TOKEN_TO_SERVER"
    private const val PUSH_TOKEN_SENT = "PUSH_TOKEN_SENT"
    private const val ACCESS_TOKEN = "ACCESS_TOKEN"
    private const val ACCESS_TOKEN_EXPIRED_DATETIME = "ACCESS_TOKEN_EXPIRED_DATETIME"
    private const val REFRESH_TOKEN = "REFRESH_TOKEN"
    private const val NIGHT_MODE = "NIGHT_MODE"
    private const val SELECTED_LANGUAGE = "SELECTED_LANGUAGE"
    private const val APP_UPDATE_CHECK_DATE = "APP_UPDATE_CHECK_DATE"
    private const val VERIFY_SMS_SENT_DATETIME = "VERIFY_SMS_SENT_DATETIME"
    private const val PUSH_ENABLE_POPUP_LAST_DISPLAY_DATETIME = "PUSH_ENABLE_POPUP_LAST_DISPLAY_DATETIME"
    private const val PUSH_RECEIVED = "PUSH_RECEIVED"
    private const val SELECTED_SKIN = "SELECTED_SKIN"
    private const val PENDING_CAMPAIGN_DEEP_LINK = "PENDING_CAMPAIGN_DEEP_LINK"
    private const val PENDING_AUDIO_CAMPAIGN_DEEP_LINK = "PENDING_AUDIO_CAMPAIGN_DEEP_LINK"
    private const val PENDING_INVITE_FRIEND_DEEP_LINK = "PENDING_INVITE_FRIEND_DEEP_LINK"
    private const val PENDING_EDIT_PROFILE_DEEP_LINK = "PENDING_EDIT_PROFILE_DEEP_LINK"
    private const val REFERRALS_USER_NAME = "REFERRALS_USER_NAME"

    /**
     * The platform caches the instance per file name, so repeated calls share one in-memory map.
     */
    private fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun setAppUpdateCheckDate(context: Context, date: String?) = getSharedPreferences(context).edit().apply {
        putString(APP_UPDATE_CHECK_DATE, date)
    }.apply()

    @JvmStatic
    fun setVerifySmsSentDatetime(context: Context, date: String?) = getSharedPreferences(context).edit().apply {
        putString(VERIFY_SMS_SENT_DATETIME, date)
    }.apply()

    @JvmStatic
    fun getFirstTimeComposed(context: Context): Boolean = getSharedPreferences(context).getBoolean(FIRST_TIME_COMPOSE, true)

    @JvmStatic
    fun setComposed(context: Context) = getSharedPreferences(context).edit().apply {
        putBoolean(FIRST_TIME_COMPOSE, false)
    }.apply()

    /**
     * Both branches yield the same fallback string. The version check only keeps
     * java.time.LocalDate, which is available from API 26, away from older devices.
     */
    @JvmStatic
    fun getAppUpdateCheckDate(context: Context): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getSharedPreferences(context).getString(
            APP_UPDATE_CHECK_DATE,
            LocalDate.of(2019, Month.JANUARY, 1).toString()
        )
        else getSharedPreferences(context).getString(
            APP_UPDATE_CHECK_DATE,
            "2019-01-01"
        )

    /**
     * An unset value reads "2019-01-01T00:00", the form LocalDateTime.toString gives with zero seconds.
     */
    @JvmStatic
    fun getVerifySmsSentDatetime(context: Context): String? =
        getSharedPreferences(context).getString(
            VERIFY_SMS_SENT_DATETIME,
            "2019-01-01T00:00"
        )

    /**
     * Unset reads as the same fixed fallback as getVerifySmsSentDatetime; otherwise the last
     * stored string comes back without validation.
     */
    fun getPushEnablePopupLastDisplayDatetime(context: Context): String? =
        getSharedPreferences(context).getString(
            PUSH_ENABLE_POPUP_LAST_DISPLAY_DATETIME,
            "2019-01-01T00:00"
        )

    fun setPushEnablePopupLastDisplayDatetime(context: Context, date: String?) =
        getSharedPreferences(context).edit().apply {
            putString(PUSH_ENABLE_POPUP_LAST_DISPLAY_DATETIME, date)
        }.apply()

    /**
     * True on every launch until setLaunched writes false.
     */
    fun getFirstTimeLaunch(context: Context): Boolean = getSharedPreferences(context).getBoolean(FIRST_TIME_LAUNCH, true)

    /**
     * The fallback is taken from Locale.getDefault() on each call, so until a language is saved
     * the result follows the device locale, e.g. "en" for an English default.
     */
    fun getSelectedLanguage(context: Context): String? = getSharedPreferences(context).getString(
        SELECTED_LANGUAGE,
        Locale.getDefault().language
    )

    fun setSelectedLanguage(context: Context, language: String?) = getSharedPreferences(context).edit().apply {
        putString(SELECTED_LANGUAGE, language)
    }.apply()

    fun setLaunched(context: Context) = getSharedPreferences(context).edit().apply {
        putBoolean(FIRST_TIME_LAUNCH, false)
    }.apply()

    /**
     * Null for a null Context or when no token has been saved.
     */
    fun getPushToken(context: Context?): String? {
        return if (context == null) {
            null
        } else getSharedPreferences(context).getString(SENT_TOKEN_TO_SERVER, null)
    }

    /**
     * Independent of the stored token: setPushToken leaves this flag unchanged.
     */
    fun getPushTokenSent(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(PUSH_TOKEN_SENT, false)
    }

    fun setPushToken(context: Context, pushToken: String?) = getSharedPreferences(context).edit().apply {
        putString(SENT_TOKEN_TO_SERVER, pushToken)
    }.apply()

    /**
     * A null Context returns before sent is read; with a real Context, sent must be non-null.
     */
    fun setPushTokenSent(context: Context?, sent: Boolean?) {
        if (context == null) return

        getSharedPreferences(context).edit().apply {
            putBoolean(PUSH_TOKEN_SENT, sent!!)
        }.apply()
    }

    /**
     * commit() puts the token on disk before this returns, blocking the calling thread meanwhile;
     * the annotation silences lint's advice to use apply().
     */
    @SuppressLint("ApplySharedPref")
    fun setAccessToken(context: Context?, accessToken: String?) {
        if (context == null) return

        getSharedPreferences(context).edit().apply {
            putString(ACCESS_TOKEN, accessToken)
        }.commit()
    }

    /**
     * Also null after setAccessToken(context, null), because a null value removes the key.
     */
    fun getAccessToken(context: Context?): String? {
        if (context == null) {
            return null
        }
        return getSharedPreferences(context).getString(ACCESS_TOKEN, null)
    }

    /**
     * Afterwards getPendingCampaignDeepLink returns null.
     */
    fun clearPendingCampaignDeepLink(context: Context) = clearPreference(context, PENDING_CAMPAIGN_DEEP_LINK)

    /**
     * A null link clears the key instead of storing anything. Otherwise the Uri is saved in its
     * string form, and the getter parses it back.
     */
    fun setPendingCampaignDeepLink(context: Context, deepLink: Uri?) {
        if (deepLink == null) {
            clearPendingCampaignDeepLink(context)
            return
        }

        getSharedPreferences(context).edit().apply {
            putString(PENDING_CAMPAIGN_DEEP_LINK, deepLink.toString())
        }.apply()
    }

    fun getPendingCampaignDeepLink(context: Context): Uri? =
        getSharedPreferences(context).getString(PENDING_CAMPAIGN_DEEP_LINK, null)?.let { Uri.parse(it) }

    fun setPendingAudioCampaignDeepLink(context: Context, deepLink: Uri?) {
        // Returning clearPreference compiles because both it and this method return Unit.
        if (deepLink == null) return clearPreference(context, PENDING_AUDIO_CAMPAIGN_DEEP_LINK)

        getSharedPreferences(context).edit().apply {
            putString(PENDING_AUDIO_CAMPAIGN_DEEP_LINK, deepLink.toString())
        }.apply()
    }

    fun getPendingAudioCampaignDeepLink(context: Context): Uri? =
        getSharedPreferences(context).getString(PENDING_AUDIO_CAMPAIGN_DEEP_LINK, null)?.let { Uri.parse(it) }

    /**
     * Does nothing for a null Context.
     */
    fun clearPendingInviteFriendDeepLink(context: Context?) {
        context?.let {
            clearPreference(context, PENDING_INVITE_FRIEND_DEEP_LINK)
        }
    }

    /**
     * Follows the same null-clears rule as setPendingCampaignDeepLink.
     */
    fun setPendingInviteFriendDeepLink(context: Context, deepLink: Uri?) {
        if (deepLink == null) {
            clearPendingInviteFriendDeepLink(context)
            return
        }

        getSharedPreferences(context).edit().apply {
            putString(PENDING_INVITE_FRIEND_DEEP_LINK, deepLink.toString())
        }.apply()
    }

    /**
     * The return inside let exits the method, so the trailing null is reached only for a null
     * Context.
     */
    fun getPendingInviteFriendDeepLink(context: Context?): Uri? {
        context?.let {
            return getSharedPreferences(context).getString(PENDING_INVITE_FRIEND_DEEP_LINK, null)?.let { Uri.parse(it) }
        }
        return null
    }

    /**
     * Stores the link as a plain string, not a Uri, and the getter returns it unparsed. A null
     * link clears the key; a null Context does nothing.
     */
    fun setPendingEditProfileDeepLink(context: Context?, deepLink: String?) {
        context?.let {
            if (deepLink == null) {
                clearPreference(context, PENDING_EDIT_PROFILE_DEEP_LINK)
            } else {
                getSharedPreferences(context).edit().apply {
                    putString(PENDING_EDIT_PROFILE_DEEP_LINK, deepLink)
                }.apply()
            }
        }
    }

    fun getPendingEditProfileDeepLink(context: Context?): String? {
        context?.let {
            return getSharedPreferences(context).getString(PENDING_EDIT_PROFILE_DEEP_LINK, null)
        }
        return null
    }

    /**
     * Whatever string arrives in the accessToken parameter is stored, unparsed, under the expiry
     * key; null removes it.
     */
    fun setAccessTokenExpiredDatetime(context: Context?, accessToken: String?) {
        context?.let {
            getSharedPreferences(context).edit().apply {
                putString(ACCESS_TOKEN_EXPIRED_DATETIME, accessToken)
            }.apply()
        }
    }

    fun getAccessTokenExpiredDatetime(context: Context): String? {
        return getSharedPreferences(context).getString(ACCESS_TOKEN_EXPIRED_DATETIME, null)
    }

    /**
     * Written with commit(), like the access token, but the two tokens are separate writes rather
     * than one combined edit.
     */
    @SuppressLint("ApplySharedPref")
    fun setRefreshToken(context: Context?, refreshToken: String?) {
        if (context == null) return

        getSharedPreferences(context).edit().apply {
            putString(REFRESH_TOKEN, refreshToken)
        }.commit()
    }

    fun getRefreshToken(context: Context?): String? {
        if (context == null) return null
        return getSharedPreferences(context).getString(REFRESH_TOKEN, null)
    }

    /**
     * Any Int is stored as given, and getNightMode returns it unchanged.
     */
    fun setNightMode(context: Context, nightMode: Int) = getSharedPreferences(context).edit().apply {
        putInt(NIGHT_MODE, nightMode)
    }.apply()

    /** The night mode chosen in the settings; the system's until one is chosen. */
    fun getNightMode(context: Context): Int =
        getSharedPreferences(context).getInt(NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    fun setNotificationReceived(context: Context, isPushReceived: Boolean) = getSharedPreferences(context).edit().apply {
        putBoolean(PUSH_RECEIVED, isPushReceived)
    }.apply()

    fun getNotificationReceived(context: Context): Boolean = getSharedPreferences(context).getBoolean(PUSH_RECEIVED, false)

    /**
     * A null skin removes the key, so getSelectedSkin returns SkinManager.SKIN_DEFAULT again.
     */
    fun setSelectedSkin(context: Context?, selectedSkin: String?) {
        if (context == null) {
            return
        }
        getSharedPreferences(context).edit().apply {
            putString(SELECTED_SKIN, selectedSkin)
        }.apply()
    }

    /**
     * Returns SkinManager.SKIN_DEFAULT when nothing is saved; null only for a null Context.
     */
    fun getSelectedSkin(context: Context?): String? {
        if (context == null) {
            return null
        }
        return getSharedPreferences(context).getString(SELECTED_SKIN, SkinManager.SKIN_DEFAULT)
    }

    /**
     * Removing a key that is absent leaves the file's contents unchanged.
     */
    private fun clearPreference(context: Context, key: String) = getSharedPreferences(context).edit().apply {
        remove(key)
    }.apply()

    /**
     * Unlike the other setters, an empty string also clears the key, so the getter never returns
     * an empty name written through here.
     */
    fun setReferralUserName(context: Context, userName: String?) {
        if (userName.isNullOrEmpty()) {
            clearPreference(context, REFERRALS_USER_NAME)
        } else {
            getSharedPreferences(context).edit().apply {
                putString(REFERRALS_USER_NAME, userName)
            }.apply()
        }

    }

    fun getReferralsUserName(context: Context): String? {
        return getSharedPreferences(context).getString(REFERRALS_USER_NAME, null)
    }

}
