/*
 * Turns incoming push data messages into one system notification, and registers the app's
 * notification channels when a new push token arrives. onMessageReceived reads the type from key
 * "a", a campaign id from "i" and an HTML body from "message". It picks a channel, builds a tap
 * intent to MainActivity with an optional deep link, and posts the notification. It then sets a
 * received flag in SharedPreferencesManager and broadcasts "pushed_message" locally. Channel
 * lookup only finds channels that already exist, such as those onNewToken creates on API 26 and
 * above.
 */
package com.obvadex.core.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.core.util.manager.SharedPreferencesManager
import org.jsoup.Jsoup

class ObvadexFcmService : FirebaseMessagingService() {

    /**
     * Value of "a" that marks a campaign message; only then is "i" read as the campaign id.
     */
    @JvmField
    val campaignType = "campaign"

    @JvmField
    val referralType = "referrals"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data = remoteMessage.data

        //Ignore if type is not 'campaign'
        val type = data["a"]
        // TextUtils.equals returns false when "a" is missing, so campaignId stays null for every
        // non-campaign message.
        val campaignId = if (TextUtils.equals(type, campaignType)) {
            data["i"]
        } else {
            null
        }

        // Uses the part of "a" before the first underscore as the channel id: for "x_y" it looks
        // for channel "x". If no channel has that id, or the cast or lookup throws, it falls back
        // to the normal channel.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && data.containsKey("a")) {
            try {
                val channelId = (data["a"] as String).split("_").toTypedArray()
                val notificationManager = getSystemService(NotificationManager::class.java)
                val channels: List<NotificationChannel> = notificationManager.notificationChannels
                if (channels.isNotEmpty() && channels.any { it.id == channelId[0] }) channelId[0] else null
            } catch (e: Exception) {
                // The failure is recorded and the message still gets shown on the normal channel.
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        } else {
            null
        } ?: getString(R.string.notification_channel_normal)

        //Ignore if there is no notification message
        val message = data["message"].takeUnless { TextUtils.isEmpty(it) } ?: return

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification title is the channel's user-visible name, or the app name below API 26
        // or when the channel does not exist.
        val channelName = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val notificationChannel = notificationManager.getNotificationChannel(channelId)
                notificationChannel?.name ?: getString(R.string.app_name)
            }
            else -> getString(R.string.app_name)
        }

        val isReferralNotification = TextUtils.equals(type, referralType)
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Referral is checked first. Any other type opens MainActivity with no data.
        when {
            isReferralNotification -> intent.data = getString(R.string.deeplink_referral).toUri()
            // The campaign deep link template is trimmed, and then its {campaignId} placeholder is
            // filled.
            campaignId != null -> intent.data = getString(R.string.deeplink_campaign).trim().replace("{campaignId}", campaignId).toUri()
        }

        val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // FLAG_IMMUTABLE stops whoever fires the pending intent from changing it.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // The message is HTML; its plain text becomes the notification body.
        val titleExtracted = Jsoup.parse(message).text()

        val foremostColor = ContextCompat.getColor(applicationContext, R.color.gray_level_7)
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setColor(foremostColor)
            .setContentTitle(channelName)
            .setContentText(titleExtracted)
            .setSound(ringtoneUri)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        // Id 0 is fixed, so each new push replaces the notification already shown.
        notificationManager.notify(0, notification)
        SharedPreferencesManager.setNotificationReceived(applicationContext, true)

        // Receivers must register for this exact action string to learn that a push arrived.
        val notificationReceivedIntent = Intent("pushed_message")
        LocalBroadcastManager.getInstance(this).sendBroadcast(notificationReceivedIntent)

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Notification channels exist only from API 26; older devices just store the token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            // Each key is used as a channel id and each value as its user-visible name. These ids
            // are what the "a" prefix must match in onMessageReceived.
            val notificationTypes = mapOf(
                getString(R.string.notification_channel_normal) to getString(R.string.notification_channel_normal_desc),
                getString(R.string.notification_channel_campaign_new_vote) to getString(R.string.notification_channel_campaign_new_vote_desc),
                getString(R.string.notification_channel_campaign_prize) to getString(R.string.notification_channel_campaign_prize_desc),
                getString(R.string.notification_channel_poll) to getString(R.string.notification_channel_poll_desc),
                getString(R.string.notification_channel_campaign_interval) to getString(R.string.notification_channel_campaign_interval_desc))

            val notificationChannels = notificationTypes.map {
                val channel = NotificationChannel(it.key, it.value, NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableVibration(true)
                // Pattern is 0 ms wait, 300 ms on, 200 ms off, 300 ms on.
                channel.vibrationPattern = longArrayOf(0, 300, 200, 300)
                channel
            }
            notificationManager.createNotificationChannels(notificationChannels)
        }
        SharedPreferencesManager.setPushToken(applicationContext, token)
    }

}
