package app.compose

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.obvadex.ui.main.profile.setting.InviteFriendFragment
import app.viewmodel.CampaignDetailsBindingBase

class ContentViewRecomposer(
    private val inviteFriendFragment: InviteFriendFragment,
    private val campaignUiModel: CampaignDetailsBindingBase,
    private val scaffoldState: ScaffoldState,
    private val flag: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, p1: Int) {

        inviteFriendFragment.scrollContentView(
            campaignUiModel,
            scaffoldState,
            composer,
            updateChangedFlags(flag or 0b1)
        )
    }


}
