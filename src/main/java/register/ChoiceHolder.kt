package register

import app.viewmodel.UiEventHandler
import com.obvadex.ui.user.UpdatePasswordFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the update-password state while the screen is started.
 */
class ChoiceHolder(private val fragment: UpdatePasswordFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.state.collect(UiEventHandler(fragment, 3))
    }
}
