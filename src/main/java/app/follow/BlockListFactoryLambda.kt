/*
 * Gives the hosting activity's default ViewModel factory to the block list fragment;
 * requireActivity throws if the fragment is not attached.
 */
package app.follow

import com.obvadex.ui.main.profile.BlockListFragment
import kotlin.jvm.internal.Lambda

class BlockListFactoryLambda(val fragment: BlockListFragment) : Lambda<Any>(0),
    () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
