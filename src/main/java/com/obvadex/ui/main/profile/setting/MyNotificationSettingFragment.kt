/*
 * Shows the notification switches for the channels "android", "email" and "sms", taking their
 * enabled and checked state from the profile held by an activity-scoped FriendViewModel. onCreate
 * must run before onViewCreated, since the latter reads profileViewModel, and each switch found is
 * given a PreferenceActionListener carrying its channel name.
 */
package com.obvadex.ui.main.profile.setting

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import click.NavigationClickListener
import com.obvadex.R
import app.preference.PreferenceActionListener
import app.viewmodel.FriendViewModel

class MyNotificationSettingFragment : PreferenceFragmentCompat() {

    /**
     * Each entry serves both as a preference key in profile_setting_notification and as a key into
     * the profile's notificationSettings map, so the two must agree.
     */
    @JvmField
    val notificationChannels = arrayOf("android", "email", "sms")
    lateinit var profileViewModel: FriendViewModel
    /** The profile's view model that a saved switch reloads (ConnectivityMonitor.success). */
    val provider: FriendViewModel? get() = profileViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this screen shares one FriendViewModel instance with other
        // fragments of that activity.
        profileViewModel = ViewModelProvider(requireActivity()).get(FriendViewModel::class.java)
       AnalyticsTracker.instance!!.logScreen("Profile", "Profile/Setting/Notification")
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.profile_setting_notification, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            (this.requireActivity() as? AppCompatActivity)?.setSupportActionBar(toolbar)
            toolbar.setTitle(R.string.notification)

            toolbar.setNavigationOnClickListener(NavigationClickListener(this, 1))
        }

        // With no profile value yet, the loop is skipped and the switches keep their XML defaults
        // and get no change listener.
        val profile = profileViewModel.profile?.value

        if (profile != null) {
            notificationChannels.forEach { channel ->
                val preference =
                    findPreference<SwitchPreference>(channel)
                if (preference != null) {

                    // "android" is always enabled, while email and sms are enabled only when the
                    // matching verified flag is true, a null flag counting as false.
                    val enable = when (channel) {
                        "email" -> profile.emailVerified ?: false
                        "sms" -> profile.phoneVerified ?: false
                        else -> true
                    }
                    val setting = profile.notificationSettings?.get(channel)
                    preference.isEnabled = enable
                    // Checked only when this channel's map holds "invitation_campaign" as true; a
                    // missing channel or key leaves it unchecked.
                    preference.isChecked = setting?.get("invitation_campaign") ?: false
                    preference.onPreferenceChangeListener = PreferenceActionListener(3, this, channel)

                    // Only email or sms can be disabled here, so the verification hint appears
                    // just for those two.
                    if (!preference.isEnabled) {
                        when (channel) {
                            "email" -> preference.setSummary(R.string.not_verified_email)
                            "sms" -> preference.setSummary(R.string.not_verified_phone)
                        }
                    }
                }
            }
        }
    }

}
