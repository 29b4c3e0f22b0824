/*
 * Lazily supplies either the captured object or a ViewModelStore, depending on kind.
 */
package app.question.callbacks

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val owner: Any, private val kind: Int) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            // Kind 7 hands out the captured object unchanged
            7 -> return owner
            else -> {
                @Suppress("UNCHECKED_CAST")
                val storeOwner: ViewModelStoreOwner = (owner as Lazy<ViewModelStoreOwner>).value
                return storeOwner.viewModelStore
            }
        }
    }
}
