/*
 * Tab listener that writes the selected tab's position into the view model's currencyTrigger.
 * Reselecting or unselecting does nothing, and a null view model or trigger is skipped.
 */
package app.wallet.nav

import com.google.android.material.tabs.TabLayout
import com.obvadex.ui.wallet.MainWalletFragment

class WalletTabListener(
    val fragment: MainWalletFragment,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.viewModel?.currencyTrigger?.value = tab.position
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}
}
