package app.friends.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.campaign.OptionListFragment

/** The statistics pager: one OptionListFragment (its "OPTION" argument) per option in items. */
class ProfileSectionAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    var items: List<*> = emptyList<Any>()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = OptionListFragment().apply {
        arguments = Bundle().apply { putParcelable("OPTION", items[position] as Parcelable) }
    }
}
