package com.obvadex.start

import com.google.android.exoplayer2.ui.StyledPlayerView
import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.ui.common.video.VideoPlayerActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The app's full-screen video player, opened by a campaign question's own button (media-campaign-data.json). */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaTest : StartTest("/media-campaign-data.json") {
    private val lines = mutableListOf<String>()
    private val run = AppDriver(null) { lines += it }

    private fun question(campaign: String, title: String) {
        run.launch()
        signInOnMenu("maya", "maya-pass", run)
        until(run) { "Maya" in run.texts() }
        run.perform("grant:CAMERA,READ_EXTERNAL_STORAGE,RECORD_AUDIO")
        joinCampaign(campaign, title, run)
    }

    private fun finished(activity: String) = Regex("$activity finished: result (-?\\d+) \\{(.*)}").find(lines.joinToString("\n"))

    /** I1: the question's full-screen button opens the video player, which plays the media host's file and hands back where it got to, where the question's player goes on. */
    @Test
    fun videoPlayerPlaysTheQuestionsVideoAndReturnsThePosition() {
        question("film-week", "What did the film show?")
        run.perform("tap:buttonFullscreen")
        assertTrue(run.activity is VideoPlayerActivity)
        run.perform("idle:2000")
        run.perform("back")
        until(run) { run.activity is MainActivity && finished("VideoPlayerActivity") != null }
        val seek = Regex("seek=(\\d+)").find(finished("VideoPlayerActivity")!!.groupValues[2])!!.groupValues[1].toLong()
        assertTrue("$seek", seek in 1000..3000)
        // the question's own player goes on from there (AnswerListener.onAnswer's seek), not from 00:00
        val inline = run.activity.findViewById<StyledPlayerView>(R.id.playerView).player!!
        until(run) { inline.currentPosition >= seek }
    }
}
