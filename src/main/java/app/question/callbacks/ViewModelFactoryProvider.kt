/*
 * Picks the ViewModel factory for a lazily resolved owner, falling back to the fragment's own
 * default.
 */
package app.question.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.obvadex.ui.main.home.DisplayQuestionFragment2
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
    private val fragment: DisplayQuestionFragment2,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * The fragment factory is used when the owner has no default factory, so the result is never
     * null.
     */
    override fun invoke() = (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
