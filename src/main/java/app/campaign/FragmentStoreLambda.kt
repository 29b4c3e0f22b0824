/*
 * Supplies one fragment-related value per selector: 0 gives the activity's ViewModelStore, 1 its
 * default creation extras, 2 the fragment's arguments, and any other value the fragment itself.
 */
package app.campaign

import com.obvadex.ui.main.explore.DisplayCampaignFragment
import kotlin.jvm.internal.Lambda

class FragmentStoreLambda(private val fragment: DisplayCampaignFragment, private val selector: Int) :
    Lambda<Any?>(0), Function0<kotlin.Any?> {
    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }
            1 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            2 -> {
                // Missing arguments throw instead of returning null.
                return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> {
                return fragment
            }
        }
    }
}
