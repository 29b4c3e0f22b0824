/*
 * Supplies the two pages of a ViewPager2 owned by a FollowDetailsFragment, each a
 * FollowListFragment for the given username. Page 0 lists following and page 1 lists followers,
 * and each fragment receives its username and list type through its arguments bundle.
 */
package app.ui.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvadex.ui.main.profile.FollowDetailsFragment
import com.obvadex.ui.main.profile.FollowListFragment
import com.obvadex.ui.main.profile.FollowListType
import java.io.Serializable

class FollowPagerAdapter(
    fragment: FollowDetailsFragment, val username: String
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        val followListType = when (position) {
            0 -> FollowListType.FOLLOWING
            else -> FollowListType.FOLLOWER
        }
        return FollowListFragment().apply {
            val bundle = Bundle()
            bundle.putString("username", username)
            // The list type is stored as Parcelable if FollowListType implements it, and as
            // Serializable otherwise; a type that is neither throws when the page is created.
            if (Parcelable::class.java.isAssignableFrom(FollowListType::class.java)) {
                bundle.putParcelable("type", followListType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(FollowListType::class.java)) {
                    throw UnsupportedOperationException(
                        FollowListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("type", followListType as Serializable)
            }
            arguments = bundle
        }
    }
}
