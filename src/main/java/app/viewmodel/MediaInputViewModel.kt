package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvadex.ui.main.explore.DisplayQuestion

/**
 * State of one media-input question view: the bound question, the path of the chosen media file
 * (the preview shows once it has a value), and the preview player's overlay and replay flags.
 */
class MediaInputViewModel {
    var question: LiveData<DisplayQuestion?> = MutableLiveData()
    var previewVideo: LiveData<String?>? = null
    val showOverlay = MutableLiveData<Boolean>()
    val replayRequested = MutableLiveData<Boolean>()
}
