package app.dispatch

import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.core.content.res.ResourcesCompat
import app.logging.LogHelper
import com.google.android.material.sidesheet.SideSheetBehavior
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import youtube.player.PlayerWebView

/** Runs one of several int-argument callbacks, chosen by [kind]. */
internal class AudioFocusRunnable(
    private val target: Any?,
    private val arg: Int,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                var state: Int
                val manager = (this.target as FocusOwner).manager
                // arg is a focus change type; values other than 1, -1, -2 and -3 are only logged.
                when (arg) {
                    1 -> {
                        manager.setFocusState(1)
                        val viewModel = manager.viewModel
                        if (viewModel != null) {
                            val questionBinding = viewModel.questionBinding
                            // A gain is recorded before the binding is told, and the binding is
                            // skipped when there is no view model.
                            questionBinding.applyFocus(1, 1, questionBinding.isPlayingNow())
                        }
                    }
                    -3 -> manager.setFocusState(3)
                    -2 -> {
                        val viewModel2 = manager.viewModel
                        if (viewModel2 != null) {
                            val questionBinding2 = viewModel2.questionBinding
                            val isPlayingNow = questionBinding2.isPlayingNow()
                            // State 2 means playback was running when focus dropped, 1 means it
                            // was not.
                            if (isPlayingNow) {
                                state = 2
                            } else {
                                state = 1
                            }
                            questionBinding2.applyFocus(0, state, isPlayingNow)
                        }
                        // Focus state 2 is recorded even when no view model exists.
                        manager.setFocusState(2)
                    }
                    -1 -> {
                        val viewModel3 = manager.viewModel
                        if (viewModel3 != null) {
                            val questionBinding3 = viewModel3.questionBinding
                            val isPlayingNow2 = questionBinding3.isPlayingNow()
                            if (isPlayingNow2) {
                                state = 2
                            } else {
                                state = 1
                            }
                            questionBinding3.applyFocus(-1, state, isPlayingNow2)
                        }
                        // A permanent loss abandons focus instead of recording a focus state.
                        manager.abandonFocus()
                    }
                    else -> LogHelper.logValue(
                        arg,
                        "Unknown focus change type: ",
                        "AudioFocusManager"
                    )
                }
            }
            // Kinds 1 to 3 forward the target and arg to static helpers in that order.
            1 -> BufferedAudioStream.d(this.target as BufferedAudioStream, arg)
            2 -> ResourcesCompat.FontCallback.b(this.target as ResourcesCompat.FontCallback, arg)
            3 -> SideSheetBehavior.b(this.target as SideSheetBehavior<*>, arg)
            4 -> {
                (this.target as CampaignQuestionFragment).binding.pager
                    .setCurrentItem(arg, false)
            }
            else -> (this.target as PlayerWebView)
                .loadUrl("javascript:setVolume($arg)")
        }
    }
}
