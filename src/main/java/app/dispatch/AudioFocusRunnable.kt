/*
 * Wraps one of two int-argument actions as a Runnable: kind 4 moves the campaign question pager to
 * page arg without animation, and any other kind calls the page's setVolume function with arg in
 * the WebView.
 */
package app.dispatch

import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import android.webkit.WebView

/** Runs one of several int-argument callbacks, chosen by [kind]. */
internal class AudioFocusRunnable(
    private val target: Any?,
    private val arg: Int,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                (this.target as CampaignQuestionFragment).binding.questionPager
                    .setCurrentItem(arg, false)
            }
            else -> (this.target as WebView)
                .loadUrl("javascript:setVolume($arg)")
        }
    }
}
