package app.media.ui

import androidx.lifecycle.ViewModelProvider
import com.obvadex.ui.common.media.MediaActivity

/** Returns the default ViewModel factory of [activity]. */
class DefaultFactoryProvider(val activity: MediaActivity) : () -> ViewModelProvider.Factory {
    /**
     * This is read on each call, so the factory comes from the activity lazily.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
