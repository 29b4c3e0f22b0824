package app.friends.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.campaign.DisplayOption
import app.campaign.OptionListFragment

/**
 * Pager of the statistics sheet: one OptionListFragment (the option's voters) per option in items.
 */
class ProfileSectionAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    var items: List<*> = emptyList<Any>()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = OptionListFragment().apply {
        arguments = Bundle().apply { putParcelable("OPTION", items[position] as DisplayOption) }
    }
}
