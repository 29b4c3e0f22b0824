/*
 * Replays the fragment's item click later, for example when it is posted with a delay on a view.
 * The only public constructor fixes the mode to 0, so the single branch in run is the one that
 * executes.
 */
package app.question.callbacks

import android.view.View
import com.obvadex.ui.main.home.DisplayQuestionFragment

// mode 0 retries a fragment item click
class RetryRunnable private constructor(
    private val mode: Int,
    private val owner: Any,
    private val token: Any,
    private val attempt: Int,
    private val payload: Any
) : Runnable {

    constructor(owner: DisplayQuestionFragment, token: String, payload: View, attempt: Int) : this(0, owner, token, attempt, payload)

    override fun run() {
        when (mode) {
            0 -> {
                val fragment = owner as DisplayQuestionFragment
                // The attempt is increased by one on each replay. For example, an attempt of 2
                // produces a click with attempt 3.
                fragment.onItemClick(token as String, payload as View, attempt + 1)
            }
        }
    }
}
