/*
 * Suspends while it collects the fragment's viewModel.errorFlow. Each value goes to a
 * UiEventHandler built with selector 2. The call returns only when the flow completes or the
 * coroutine is cancelled.
 */
package app.ui.register

import app.viewmodel.UiEventHandler
import com.obvadex.ui.user.RegisterPasswordFragment
import kotlinx.coroutines.CoroutineScope

internal class PasswordStateCollector(
    private val fragment: RegisterPasswordFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.errorFlow.collect(UiEventHandler(fragment, 2))
    }
}
