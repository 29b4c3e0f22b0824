/*
 * Builds the follow list view model factory from the fragment's arguments, parsed as
 * FollowListArgs; requireArguments throws when the fragment has none.
 */
package app.follow

import app.viewmodel.FollowListViewModelFactory
import com.obvadex.ui.main.profile.FollowListFragment

class FollowListViewModelProvider(
    private val fragment: FollowListFragment
) :
    () -> FollowListViewModelFactory {
    override fun invoke(): FollowListViewModelFactory {
        fragment.requireArguments().let {
            val args = FollowListArgs.fromBundle(it)
            return FollowListViewModelFactory(args.type, args.username)
        }
    }
}
