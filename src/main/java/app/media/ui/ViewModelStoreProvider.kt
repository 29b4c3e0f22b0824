package app.media.ui

import com.obvadex.ui.common.media.MediaActivity

/** Returns the activity's ViewModel store for kind 0, otherwise its default creation extras. */
class ViewModelStoreProvider(val activity: MediaActivity, val kind: Int) : () -> Any {
    /**
     * The result is typed Any, so callers must cast it according to the kind passed.
     */
    override fun invoke(): Any =
        if (kind != 0) activity.defaultViewModelCreationExtras else activity.viewModelStore
}
