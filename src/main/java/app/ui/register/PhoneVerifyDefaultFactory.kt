/*
 * Supplies the default view-model factory for the phone verification screen: each call resolves
 * the lazy owner and uses that owner's default factory when it provides one, otherwise the
 * fragment's own.
 */
package app.ui.register

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.obvadex.ui.user.RegisterPhoneVerifyFragment
import kotlin.jvm.internal.Lambda

class PhoneVerifyDefaultFactory(
    val fragment: RegisterPhoneVerifyFragment,
    val ownerProducer: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer.value
        val viewModelStoreOwner: HasDefaultViewModelProviderFactory? =
            if (owner is HasDefaultViewModelProviderFactory) owner else null
        val defaultFactory = viewModelStoreOwner?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
        return defaultFactory
    }
}
