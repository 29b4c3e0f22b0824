/*
 * Click handler that follows or unfollows the fragment's current hashtag through
 * HashTagRepository. It observes the returned LiveData with a HashTagFollowObserver bound to the
 * fragment's view lifecycle.
 */
package app.question.callbacks

import android.view.View

import com.obvadex.core.repository.HashTagRepository
import com.obvadex.ui.main.home.DisplayQuestionFragment

/**
 * Mode 0 unfollows the fragment's current hashtag and any other value follows it. The same 0 or 1
 * is passed on to HashTagFollowObserver.
 */
class HashTagFollowListener(
    val fragment: DisplayQuestionFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The viewModel is only a receiver here: when it is null, run yields null and the
                // click does nothing.
                fragment.viewModel?.run {
                    HashTagRepository.unFollow(fragment.currentHashTag)
                }
                    ?.let { data ->
                        data.observe(
                            fragment.viewLifecycleOwner,
                            HashTagFollowObserver(data, fragment, 0)
                        )
                    }
            }
            else -> {
                fragment.viewModel?.run {
                    HashTagRepository.follow(fragment.currentHashTag)
                }
                    ?.let { data ->
                        data.observe(
                            fragment.viewLifecycleOwner,
                            HashTagFollowObserver(data, fragment, 1)
                        )
                    }
            }
        }
    }
}
