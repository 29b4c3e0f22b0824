/*
 * Lays out the referral-code screen body inside the scaffold padding. An outer column applies the
 * padding, and an inner column with fixed margins stacks the fragment's scrollable content, an 8
 * dp gap and a 48 dp action row. The state callback goes to both parts, the view model to the
 * content and the tab index to the action row.
 */
package app.ui.register

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel.FriendViewModel
import androidx.compose.foundation.layout.Spacer
import com.obvadex.ui.user.ReferralCodeFragment

internal class ReferralCodeBodyContent(
    private val fragment: ReferralCodeFragment,
    private val state: ActionCallback,
    private val viewModel: FriendViewModel,
    private val tabIndex: Int,
    private val onNavigate: ReferralCodeLazyProvider,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(modifier = Modifier.fillMaxWidth().padding(paddingValues)) {
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 40.dp),
            ) {
                // Main content takes the remaining height above the buttons
                fragment.ScrollContentView(Modifier.weight(1f), state, viewModel)
                Spacer(Modifier.height(8.dp))
                // The click discards the provider's result, and the provider navigates only when
                // built with id 0.
                fragment.ActionView(Modifier.height(48.dp), state, tabIndex) { onNavigate() }
            }
        }
    }
}
