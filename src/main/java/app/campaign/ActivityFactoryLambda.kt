/*
 * When invoked, returns the hosting activity's default ViewModel factory; requireActivity throws
 * if the fragment is detached.
 */
package app.campaign

import com.obvadex.ui.main.explore.DisplayCampaignFragment
import kotlin.jvm.internal.Lambda

class ActivityFactoryLambda(private val fragment: DisplayCampaignFragment) :
    Lambda<Any?>(0), Function0<kotlin.Any?> {
    override fun invoke(): Any? = fragment.requireActivity().defaultViewModelProviderFactory
}
