/*
 * Answers one of several fragment-bound requests, chosen by kind when the object is built.
 */
package app.question.callbacks

import androidx.navigation.fragment.findNavController
import app.binding.PhoneNumberFlowSelectionDirections
import com.obvadex.ui.main.home.DisplayQuestionFragment2
import kotlin.jvm.internal.Lambda

class FragmentViewModelSource(
    private val fragment: DisplayQuestionFragment2,
    private val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Kind 0 returns no value and only navigates, so callers can use it as a plain action.
        0 -> fragment.findNavController()
            .navigate(PhoneNumberFlowSelectionDirections(2))
        1 -> fragment.requireActivity().viewModelStore
        2 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
