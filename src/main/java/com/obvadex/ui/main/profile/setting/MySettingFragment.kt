/*
 * Builds the main settings screen from profile_setting and fills in the version, language, night
 * mode and referral-code rows, giving each listed row a SettingPreferenceListener or
 * SettingObserver tagged with a number. onCreate sets up an activity-scoped FriendViewModel for
 * the profile and a fragment-scoped LogoutViewModel, and onViewCreated depends on both. A Facebook
 * CallbackManager receives activity results through onActivityResult, and onResume consumes a
 * pending invite deep link once. navigateToPage opens a web page only while this screen is the
 * current destination.
 */
package com.obvadex.ui.main.profile.setting

import com.facebook.CallbackManager
import analytics.AnalyticsTracker
import app.compose.SettingObserver
import app.compose.SettingPreferenceListener
import app.compose.SettingToCommonWebDirections
import app.viewmodel.FriendViewModel
import app.viewmodel.LogoutViewModel
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.core.util.manager.SharedPreferencesManager
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import ui.notification.NavigateUpClickListener

class MySettingFragment : PreferenceFragmentCompat() {

    /**
     * The CallbackManager can only deliver results to callbacks registered on it if
     * onActivityResult forwards each result here.
     */
    @JvmField
    val activityResultDispatcher = CallbackManager.Factory.create()

    lateinit var profileViewModel: FriendViewModel
    lateinit var settingViewModel: LogoutViewModel

    /**
     * Navigates only while the current destination is my_setting_fragment, so a second quick call
     * after the web page has opened is ignored rather than run from the wrong destination.
     */
    fun navigateToPage(title: String, url: String) {
        findNavController().run {
            if (currentDestination?.id == R.id.my_setting_fragment) {
                navigate(SettingToCommonWebDirections(title, url))
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.profile_setting, rootKey)
    }

    override fun onResume() {
        super.onResume()

        val deepLink =
            SharedPreferencesManager.getPendingInviteFriendDeepLink(context)
        if (deepLink != null) {
            // A pending invite deep link opens the invite friend screen
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_navigation_profile_setting_to_profile_setting_invite_friend))
            // Cleared after navigating so a later onResume, such as on returning from the invite
            // screen, does not navigate there again.
            SharedPreferencesManager.clearPendingInviteFriendDeepLink(context)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileViewModel = ViewModelProvider(requireActivity()).get(FriendViewModel::class.java)
        // Scoped to this fragment rather than the activity, so this view model is not shared with
        // other screens.
        settingViewModel = ViewModelProvider(this).get(LogoutViewModel::class.java)
        AnalyticsTracker.instance?.logScreen("Profile", "Profile/Setting")
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Called after the default handling so the CallbackManager sees the same request code,
        // result code and data.
        @Suppress("DEPRECATION")
        activityResultDispatcher.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so a result posted under "keyPasswordUpdated" is delivered
        // only while the view is started, and the listener is removed when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "keyPasswordUpdated",
            viewLifecycleOwner,
            SettingPreferenceListener(this, 0)
        )

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            (this.requireActivity() as MainActivity).setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener(NavigateUpClickListener(1))
        }
        // Observed with the view's lifecycle so SettingObserver stops getting profile updates once
        // the view is destroyed.
        profileViewModel.profile.observe(viewLifecycleOwner, SettingObserver(this, 0))
        (findPreference("version") as Preference?)?.summary = String.format(
            Locale.getDefault(),
            "%s (%d)",
            "4.2.16",
            1040
        )

        findPreference<ListPreference>("language")?.run {
            // Maps the stored locale to one of the language list's entry values; for example zh_HK
            // equals none of the listed locales but has language "zh", so it becomes "zh-HK",
            // while a locale such as de falls back to "en".
            val code = when (val locale = LocaleManager.getLocale(requireContext())) {
                Locale.SIMPLIFIED_CHINESE -> "zh-CN"
                Locale.TRADITIONAL_CHINESE -> "zh-HK"
                Locale("in") -> "in"
                Locale("ms") -> "ms"
                Locale("fil") -> "fil"
                Locale("th") -> "th"
                Locale("vi") -> "vi"
                else -> {
                    if (locale.language == Locale.CHINESE.language) {
                        "zh-HK"
                    } else {
                        // fallback to English
                        "en"
                    }
                }
            }

            // entries and entryValues are parallel arrays, so the label is read at the position of
            // code in entryValues, and code must be one of the entry values.
            val entry = this.entries[this.entryValues.indexOfFirst { it == code }]
            this.value = code
            this.summary = entry
        }

        findPreference<SwitchPreferenceCompat>("night_mode")?.run {
            // FOLLOW_SYSTEM is resolved from the current configuration's night bits,
            // MODE_NIGHT_YES checks the switch, and any other mode, including an unspecified
            // default, leaves it off.
            val nightMode = AppCompatDelegate.getDefaultNightMode()
            when (nightMode) {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                    // Following the system: use the current light/dark mode.
                    when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> true
                        Configuration.UI_MODE_NIGHT_NO -> false
                        Configuration.UI_MODE_NIGHT_UNDEFINED -> false
                        else -> false
                    }
                }
                AppCompatDelegate.MODE_NIGHT_YES -> true
                else -> false
            }.let {
                this.isChecked = it
            }
        }

        // Each row from here on gets a SettingPreferenceListener with its own number; a key absent
        // from profile_setting is passed over by the ?. call and gets no listener.
        findPreference<Preference>("facebook")?.run {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 9)
        }

        findPreference<Preference>("change_password")?.run {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 15)
        }

        findPreference<Preference>("notification_setting")?.run {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 16)
        }
        // The language row's value and summary were set above; this adds only its click handling.
        findPreference<Preference>("language")?.run {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 1)
        }

        findPreference<SwitchPreferenceCompat>("night_mode")?.run {
            // night_mode takes a change listener instead of a click listener, so the listener sees
            // the new checked value before the preference stores it.
            onPreferenceChangeListener = SettingPreferenceListener(this@MySettingFragment, 2)
        }

        (findPreference("payment") as Preference?)?.apply {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 3)
        }

        (findPreference("invite_friend") as Preference?)?.apply {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 4)
        }

        (findPreference("faq") as Preference?)?.apply {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 5)
        }

        (findPreference("terms_of_service") as Preference?)?.apply {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 6)
        }

        (findPreference("privacy_policy") as Preference?)?.apply {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 7)
        }


        (findPreference("about_us") as Preference?)?.apply {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 10)
        }
        (findPreference("customer_service") as Preference?)?.apply {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 11)
        }
        (findPreference("feedback") as Preference?)?.apply {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 12)
        }
        (findPreference("logout") as Preference?)?.apply {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 13)
        }

        (findPreference("delete_account") as Preference?)?.apply {
            onPreferenceClickListener = SettingPreferenceListener(this@MySettingFragment, 14)
        }

        (findPreference("referral_code") as Preference?)?.let { preference: Preference ->
            val profile = profileViewModel.profile?.value

            // Visibility changes only when createdAt is present and non-empty; otherwise the row
            // keeps the visibility set in the XML.
            if (profile != null && profile.createdAt != null) {
                (profile.createdAt?.takeIf { it.isNotEmpty() })?.let {
                    // createdAt must be an ISO date-time carrying an offset or zone for
                    // ZonedDateTime.parse to accept it.
                    val diff = Duration.between(
                        ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME),
                        ZonedDateTime.now()
                    )
                    // toDays truncates, so an account 7 days and 23 hours old still shows the row
                    // (7 <= 7), while one 8 days old hides it.
                    preference.isVisible = diff.toDays() <= 7
                }

            }
        }



    }

}
