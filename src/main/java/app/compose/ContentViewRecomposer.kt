/*
 * Wraps the fragment's ScrollContentView in a composable function object, so it can go wherever a
 * composable lambda is expected, carrying the view model and scaffold state it needs.
 */
package app.compose

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import com.obvadex.ui.main.profile.setting.InviteFriendFragment
import app.viewmodel.FriendViewModel

class ContentViewRecomposer(
    private val inviteFriendFragment: InviteFriendFragment,
    private val campaignUiModel: FriendViewModel,
    private val scaffoldState: ScaffoldState,
    private val flag: Int,
) : @Composable () -> Unit {
    /** Recomposes the fragment's scrolling content. */
    @Composable
    override fun invoke() {

        inviteFriendFragment.ScrollContentView(
            campaignUiModel,
            scaffoldState,
        )
    }


}
