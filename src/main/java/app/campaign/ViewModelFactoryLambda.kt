/*
 * Chooses the ViewModel factory: the lazily resolved owner's default factory if it provides one,
 * and the fragment's own default factory otherwise.
 */
package app.campaign

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.obvadex.ui.main.explore.DisplayCampaignFragment
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda(
    private val fragment: DisplayCampaignFragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<Any?>(0), Function0<kotlin.Any?> {

    override fun invoke(): Any? {
        // Reading owner.value initializes the Lazy on the first call.
        val storeProducer = owner.value
        return (storeProducer as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
