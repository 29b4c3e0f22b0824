/*
 * Function object that selects the tab at a position and sets the empty-state text to match that
 * position.
 */
package app.wallet.nav

import com.obvadex.R
import app.binding2.MainWalletBinding

class TabSelectionObserver(
    val binding: MainWalletBinding,
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        binding.tabLayout.getTabAt(position)?.select()
        // Positions outside 0 to 2 leave the text unchanged, and a missing tab is skipped by the
        // null check.
        when (position) {
            0 -> binding.emptyText.setText(R.string.get_ready_for_rewards)
            1 -> binding.emptyText.setText(R.string.empty_reward)
            2 -> binding.emptyText.setText(R.string.start_winning_today)
        }
    }
}
