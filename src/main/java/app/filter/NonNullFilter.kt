package app.filter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvadex.R

/**
 * Merged lambda: kinds 21 and 29 keep the non-null items of a list; kind 28 labels the tabs of
 * the follow details pager (page 0 following, page 1 followers).
 */
class NonNullFilter(private val kind: Int) : (Any?) -> Boolean, TabLayoutMediator.TabConfigurationStrategy {
    override fun invoke(item: Any?): Boolean = when (kind) {
        21, 29 -> item != null
        else -> throw IllegalArgumentException("NonNullFilter kind $kind")
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) R.string.follow_tab_following else R.string.follow_tab_followers)
    }
}
