/*
 * Returns the owner's default creation extras if it offers a default factory, and
 * CreationExtras.Empty otherwise. Reading the Lazy initializes it on the first call.
 */
package app.campaign

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasLambda(private val fragment: Lazy<ViewModelStoreOwner>) :
    Lambda<Any?>(0),
    Function0<kotlin.Any?> {

    override fun invoke(): Any? = (fragment.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
