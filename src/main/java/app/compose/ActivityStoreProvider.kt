/*
 * Lazily hands out the host activity's ViewModelStore and default CreationExtras, so view models
 * built with them are scoped to the activity rather than the fragment. Each lookup goes through
 * requireActivity, which throws if the fragment is detached.
 */
package app.compose

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.obvadex.ui.main.profile.setting.InviteFriendFragment

internal class ActivityStoreProvider(private val inviteFriendFragment: InviteFriendFragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return inviteFriendFragment.requireActivity().viewModelStore
    }
}

internal class ActivityCreationExtrasProvider(private val inviteFriendFragment: InviteFriendFragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return inviteFriendFragment.requireActivity().defaultViewModelCreationExtras
    }
}
