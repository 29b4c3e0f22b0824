/*
 * Supplies the hosting activity's default ViewModel factory, read from the fragment at call time,
 * which needs the fragment to be attached.
 */
package app.question.callbacks

import com.obvadex.ui.main.home.DisplayQuestionFragment2
import kotlin.jvm.internal.Lambda

class DefaultViewModelFactoryProvider(
    private val fragment: DisplayQuestionFragment2,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
