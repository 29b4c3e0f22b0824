/*
 * Builds the referral-code screen as a Scaffold bound to the given scaffold state, choosing its
 * background from the Material theme by the system dark-mode setting. The Scaffold's content
 * padding is passed to a new ReferralCodeBodyContent, which receives the remaining constructor
 * values unchanged.
 */
package app.ui.register

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import app.viewmodel.FriendViewModel
import com.obvadex.ui.user.ReferralCodeFragment

internal class ScreenContentLambda(
    private val state: ScaffoldState,
    private val fragment: ReferralCodeFragment,
    private val actionCallback: ActionCallback,
    private val viewModel: FriendViewModel,
    private val tabIndex: Int,
    private val onNavigate: ReferralCodeLazyProvider,
) {

    @Composable
    operator fun invoke() {
        // Dark theme uses the background colour, light theme the surface colour
        val colors = if (isSystemInDarkTheme()) {
            MaterialTheme.colors.background
        } else {
            MaterialTheme.colors.surface
        }

        // A new body object is created each time this content runs, and it holds only the
        // references passed in.
        Scaffold(
            scaffoldState = state,
            backgroundColor = colors
        ) { paddingValues ->
            ReferralCodeBodyContent(
                fragment = fragment,
                state = actionCallback,
                viewModel = viewModel,
                tabIndex = tabIndex,
                onNavigate = onNavigate
            )(paddingValues)
        }
    }
}
