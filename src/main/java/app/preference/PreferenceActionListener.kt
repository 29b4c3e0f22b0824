package app.preference

import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import app.campaign.DisplayOption
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvadex.R
import com.obvadex.core.repository.NotificationRepository
import app.support.ConnectivityMonitor

/**
 * Preference listeners of the settings screens; kind picks the action.
 * 3: a notification channel switch (second = channel) saves its new state for "invitation_campaign".
 * 4: the referral code item (second = settings fragment) opens the referral code screen.
 * 15: the statistics tabs (first = the sheet fragment, second = its options) are titled with the options' text.
 */
class PreferenceActionListener(private val kind: Int, private val first: Any?, private val second: Any?) :
    Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // the switch's save callback reverts it when the request fails and reloads the profile when it is saved
        val callback = ConnectivityMonitor().apply { position = first; currentValue = preference; isPaused = newValue as Boolean }
        NotificationRepository.putPreferences(second as String, "invitation_campaign", newValue as Boolean, callback)
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        (second as Fragment).findNavController()
            .navigate(ActionOnlyNavDirections(R.id.action_mySettingFragment_to_referralCodeFragment))
        return true
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val options = second as List<*>
        tab.text = (options[position] as DisplayOption).formatTextInContext((first as Fragment).requireContext(), options.filterIsInstance<DisplayOption>())
    }
}
