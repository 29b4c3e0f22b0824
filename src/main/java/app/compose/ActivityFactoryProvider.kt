/*
 * Supplies the host activity's default ViewModel factory, looked up on each call, so the fragment
 * must be attached by then.
 */
package app.compose

import androidx.lifecycle.ViewModelProvider
import com.obvadex.ui.main.profile.setting.InviteFriendFragment

internal class ActivityFactoryProvider(private val inviteFriendFragment: InviteFriendFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return inviteFriendFragment.requireActivity().defaultViewModelProviderFactory
    }
}
