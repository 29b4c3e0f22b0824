/*
 * One observer class serves five different screens, and mode decides how the incoming value is
 * cast and applied. Mode 0 updates settings preferences from the profile, and mode 1 hands the
 * profile to EditProfileFragment. Mode 2 copies the first and last names into
 * ProUserNameFragment's view model. Mode 3 refreshes a statistics pager and its tabs, and any
 * other mode replaces a VotedUserAdapter's friend list. The mediator field keeps the last attached
 * TabLayoutMediator so it can be detached on the next update.
 */
package app.compose

import androidx.lifecycle.Observer
import androidx.preference.Preference
import app.preference.PreferenceActionListener
import app.friends.ui.ProfileSectionAdapter
import app.friends.ui.VotedUserAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.obvadex.R
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.pojo.FriendListData
import com.obvadex.ui.common.ProUserNameFragment
import com.obvadex.ui.dialogFragment.EditProfileFragment
import com.obvadex.ui.main.explore.StatisticsFragment
import com.obvadex.ui.main.profile.setting.MySettingFragment

class SettingObserver(val target : Any, val mode :Int): Observer<Any?>{
    private var mediator: TabLayoutMediator? = null

    override fun onChanged(data: Any?) {
        when(mode) {
            0 -> {
                (data as UserProfileData?)?.let { profile ->
                    (target as MySettingFragment).findPreference<Preference>("facebook")!!.setSummary(if (profile.facebookId == null) R.string.link_to_facebook else R.string.linked_to_facebook)
                    // The title reads change password only when passwordSet is true; null or false
                    // shows set password.
                    target.findPreference<Preference>("change_password")!!.setTitle(if (profile.passwordSet != null && profile.passwordSet) R.string.change_password else R.string.set_password)
                    target.findPreference<Preference>("referral_code")?.onPreferenceClickListener = PreferenceActionListener(4, profile, target)
                }
            }
            1 -> EditProfileFragment.updateAdapterWithProfile(target as EditProfileFragment, data as UserProfileData)
            2 -> {
                val profile = data as UserProfileData
                val fragment = target as ProUserNameFragment
                fragment.viewModel.firstFlag.value = profile.firstName
                fragment.viewModel.secondFlag.value = profile.lastName
            }
            3 -> {
                (target as StatisticsFragment).binding.viewPager.apply {
                    val sectionAdapter = this.adapter as ProfileSectionAdapter
                    // The pager items come from the observed data, while the tabs below are built
                    // from the list read separately from target.viewModel.value.
                    sectionAdapter.items = data as List<*>
                    sectionAdapter.notifyDataSetChanged()
                    (target.viewModel.value.value as List<*>?)?.let {
                        // A mediator is attached only for a non-empty list, and it replaces the
                        // previously attached one.
                        if(it.size!=0){
                            mediator?.detach()
                            mediator = TabLayoutMediator(target.binding.tabLayout, this, true, PreferenceActionListener(15, target, it)).also { m -> m.attach() }
                        }
                    }
                }
            }
            else -> {
                val userAdapter = target as VotedUserAdapter
                userAdapter.friendLists = data as List<FriendListData>?
                userAdapter.notifyDataSetChanged()
            }
        }
    }
}
