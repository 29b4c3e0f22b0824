/*
 * Handles settings-screen interactions by caseId, and each instance runs only the branch for its
 * own id. Click handlers navigate to the profile, standard, referral-code, password and web pages,
 * and they start the Facebook link or unlink flows. Others launch messenger or email intents, or
 * show logout and delete-account dialogs that continue in SettingDialogClickListener. Change
 * handlers save night mode, or switch the locale and restart the app.
 */
package app.compose

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import com.facebook.login.LoginManager
import app.question.callbacks.DispatchingDialogClickListener
import app.callback.HolderCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.util.AppRestarter
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.core.util.manager.SharedPreferencesManager
import com.obvadex.ui.main.profile.setting.MySettingFragment

class SettingPreferenceListener(val settingFragment: MySettingFragment, val caseId :Int): FragmentResultListener, Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener  {
    /**
     * The request key and bundle are ignored; any delivered fragment result triggers a reload.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        settingFragment.profileViewModel.reloadFriendData()
    }
    /**
     * Only caseId 2 is treated as the night-mode toggle. Every other id, including the 8 installed
     * by case 1, is taken as a locale change and expects a String value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        when(caseId){
            2 -> {
                val nightMode = if ((newValue as Boolean)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                SharedPreferencesManager.setNightMode(settingFragment.requireContext(), nightMode)
                AppCompatDelegate.setDefaultNightMode(nightMode)
                // Returning false keeps the preference from recording the new value itself; night
                // mode is instead saved through SharedPreferencesManager and applied through
                // AppCompatDelegate.
                return false
            }
            else -> {
                LocaleManager.setLocale(settingFragment.requireActivity().applicationContext, newValue as String)
                // The locale is set before the restart, and returning false again leaves the
                // preference's own value untouched.
                AppRestarter.restart(settingFragment)
                return false
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(caseId){
            1 -> {
                // The click only installs a change listener with caseId 8, which
                // onPreferenceChange routes to the locale branch; the click itself is reported as
                // handled.
                preference.onPreferenceChangeListener = SettingPreferenceListener(settingFragment, 8)
                return true
            }
            3 -> {
                try {
                    val navController = settingFragment.findNavController()
                    // Navigation runs only while the settings fragment is the current destination,
                    // so a second quick tap that arrives after the first navigation does nothing.
                    if(navController.currentDestination != null && navController.currentDestination!!.id == R.id.my_setting_fragment){
                        navController.navigate(ActionOnlyNavDirections(R.id.action_mySettingFragment_to_standardFragment))
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                return true
            }
            4-> {
                // Unlike case 3 and the default branch, this navigation is not inside a try block,
                // so any exception it throws propagates to the caller.
                val navController = settingFragment.findNavController()
                if(navController.currentDestination != null && navController.currentDestination!!.id == R.id.my_setting_fragment){
                    settingFragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_mySettingFragment_to_referralCodeFragment))
                }
                return true
            }
            5-> {
                // Cases 5, 6, 7 and 10 open a page titled with the preference's title, with the
                // second argument taken from a string resource.
                settingFragment.navigateToPage( preference.title.toString(), settingFragment.getString(R.string.privacy_policy))
                return true
            }
            6-> {
                settingFragment.navigateToPage(preference.title.toString(), settingFragment.getString(R.string.terms_of_use))
                return true
            }
            7-> {
                settingFragment.navigateToPage(preference.title.toString(), settingFragment.getString(R.string.copyright_notice))
                return true
            }
            9-> {
                // With no profile loaded yet, the click returns false; otherwise facebookId
                // decides between linking and unlinking.
                settingFragment.profileViewModel.profile.value?.let {
                    if(it.facebookId == null){
                        // Link the Facebook Account
                        preference.isEnabled = false
                        val facebookPreference = settingFragment.findPreference<Preference>("facebook")
                        val actionWrapper = HolderCallback(24, settingFragment, facebookPreference)
                        facebookPreference?.isEnabled = false
                        val manager = LoginManager.getInstance()
                        val callbackManager = settingFragment.activityResultDispatcher
                        // The callback is registered on the fragment's result dispatcher before
                        // logIn starts, and the requested permissions are email, public profile
                        // and birthday.
                        manager.registerCallback(callbackManager, actionWrapper)
                        LoginManager.getInstance().logIn(settingFragment, listOf("email", "public_profile", "user_birthday"))
                    }else {
                        // Unlink the facebook account
                        MaterialAlertDialogBuilder(settingFragment.requireContext())
                            .setTitle(R.string.unlink_fb_msg)
                            .setPositiveButton(R.string.ok, DispatchingDialogClickListener(3, preference, settingFragment))
                            .setNegativeButton(R.string.no, null)
                            .show()
                    }
                    return true
                }
                return false
            }
            10-> {
                settingFragment.navigateToPage(preference.title.toString(), settingFragment.getString(R.string.faq))
                return true
            }
            11-> {
                val url = "https://m.me/examplepage"
                val messengerIntent = Intent(Intent.ACTION_VIEW)
                messengerIntent.data = Uri.parse(url)
                settingFragment.startActivity(messengerIntent)
                return true
            }
            12->{
                val emailIntent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example")).putExtra(
                    Intent.EXTRA_SUBJECT, settingFragment.getString(R.string.contact_email_subject))
                // The email intent starts only when some activity can handle it, so on a device
                // without a handler the click is silently consumed.
                if (emailIntent.resolveActivity(settingFragment.requireActivity().packageManager) != null) { settingFragment.startActivity(emailIntent) }
                return true
            }
            13 -> {
                MaterialAlertDialogBuilder(settingFragment.requireContext())
                    .setTitle(R.string.want_logout)
                    .setPositiveButton(R.string.ok, SettingDialogClickListener(settingFragment, 0))
                    .setNegativeButton(R.string.no, null)
                    .show()
                return true
            }
            14 -> {
                val textView = TextView(settingFragment.requireContext())
                textView.maxLines = 10
                textView.setPadding(60, 50, 60, 50)
                textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textView.isSingleLine = false
                textView.textSize = 22f
                textView.setText(R.string.want_to_delete_my_account)
                MaterialAlertDialogBuilder(settingFragment.requireContext())
                    .setView(textView)
                    .setPositiveButton(R.string.ok, SettingDialogClickListener(settingFragment, 1))
                    .setNegativeButton(R.string.no, null)
                    .show()
                return true
            }
            15 -> {
                settingFragment.profileViewModel.profile.value?.let {
                    // Navigation happens only when passwordSet is known; its value is passed to
                    // the password screen together with true as the second argument.
                    if(it.passwordSet != null) settingFragment.findNavController().navigate(MySettingToUpdatePasswordDirections(it.passwordSet, true))
                }
                return true
            }
            else -> {
                // Any caseId not listed above opens the profile screen under the same
                // current-destination guard, and any failure is recorded to Crashlytics.
                try {
                    val navController = settingFragment.findNavController()
                    if(navController.currentDestination != null && navController.currentDestination!!.id == R.id.my_setting_fragment){
                        navController.navigate(R.id.action_mySettingFragment_to_profileFragment)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                return true
            }
        }
    }


}
