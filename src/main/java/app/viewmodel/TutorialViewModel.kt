/*
 * Holds two tutorial pages, each an image with two strings read from the application's resources
 * when the view model is built, plus a page LiveData and a mutable index starting at 0.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.tutorial.TutorialPage
import com.obvadex.R

class TutorialViewModel(application: Application): AndroidViewModel(application) {
    val tutorialPages = listOf(
        TutorialPage(
            R.drawable.railbot_flags,
            getApplication<Application>().getString(R.string.variable),
            getApplication<Application>().getString(R.string.op),
        ),
        TutorialPage(
            R.drawable.sentence_screenshot,
            getApplication<Application>().getString(R.string.z2),
            getApplication<Application>().getString(R.string.we),
        ),
    )

    val pageLiveData = MutableLiveData<Any?>()

    var index = 0
}
