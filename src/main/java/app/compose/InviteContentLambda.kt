/*
 * Serves as Scaffold body content: it takes the inner padding the scaffold reserves, applies it to
 * a full-size column, and places the fragment's scrolling content at the top.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obvadex.ui.main.profile.setting.InviteFriendFragment
import app.viewmodel.FriendViewModel

class InviteContentLambda(
    private val inviteFriendFragment: InviteFriendFragment,
    private val campaignUiModel: FriendViewModel,
    private val scaffoldState: ScaffoldState
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        // Padding comes before fillMaxSize, so the column fills only the area inside the
        // scaffold's bars; without it the content would run under them.
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            inviteFriendFragment.ScrollContentView(campaignUiModel, scaffoldState)
        }
    }
}
