/*
 * Returns the object picked by id: 0 gives the activity's ViewModelStore, 1 its default creation
 * extras, and any other id the fragment itself.
 */
package app.follow

import com.obvadex.ui.main.profile.FollowListFragment

class FragmentStoreProvider(
    private val fragment: FollowListFragment,
    private val id: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }

            1 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }

            else -> return fragment
        }
    }
}
