/*
 * Supplies the hosting activity's default ViewModel factory; requireActivity throws if the
 * fragment is not attached.
 */
package app.follow

import androidx.lifecycle.ViewModelProvider
import com.obvadex.ui.main.profile.FollowListFragment

class FragmentFactoryProvider(
    private val fragment: FollowListFragment
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
