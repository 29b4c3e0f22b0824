package com.obvadex.start

import com.obvadex.MainActivity
import com.obvadex.ui.common.media.MediaActivity
import com.obvadex.ui.common.video.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The app's full-screen media activities, opened by a campaign question's own buttons (media-campaign-data.json). */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaTest : StartTest("/media-campaign-data.json") {
    private val lines = mutableListOf<String>()
    private val run = AppDriver(null) { lines += it }

    private fun question(campaign: String, title: String) {
        run.launch()
        listOf("idle:500", "type:passwordInput=maya", "type:emailInput=maya-pass", "tap:Sign in").forEach(run::perform)
        until(run) { "Maya" in run.texts() }
        listOf("grant:CAMERA,READ_EXTERNAL_STORAGE,RECORD_AUDIO", "link:https://mobile.app.example/campaigns/$campaign").forEach(run::perform)
        until(run) { "Confirm" in run.texts() }
        run.perform("tap:Confirm")
        until(run) { title in run.texts() }
    }

    private fun finished(activity: String) = Regex("$activity finished: result (-?\\d+) \\{(.*)}").find(lines.joinToString("\n"))

    /** I1: the question's full-screen button opens the video player, which plays the media host's file and hands back where it got to. */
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
    }

    /** I2: the media sheet's camera opens in Video mode, switches to Photo, and the photo taken (the camera sees the file) is cropped and uploaded as the answer. */
    @Test
    fun cameraPhotoIsCroppedAndPostedAsTheAnswer() {
        val photo = java.io.File(javaClass.getResource("/media/photo.jpg")!!.toURI())
        question("photo-week", "Show us your cup")
        // the user allows Android's permission dialog if the app asks again
        listOf("tap:Upload a file or record", "grant:CAMERA,READ_EXTERNAL_STORAGE,RECORD_AUDIO").forEach(run::perform)
        until(run) { "Take a photo or video" in run.texts() }
        run.perform("tap:Take a photo or video")
        assertTrue(run.activity is MediaActivity)
        assertEquals(setOf("Video", "Photo"), run.texts().toSet())
        listOf("lens:$photo", "tap:Photo", "touch-at:205,-82").forEach(run::perform)
        until(run) { finished("MediaActivity") != null && "Edit Photo" in run.texts() }
        assertTrue(finished("MediaActivity")!!.groupValues[2], "type=photo" in finished("MediaActivity")!!.groupValues[2])
        run.perform("tap:menu_crop")
        until(run) { "Upload a file" in run.texts() }
        run.perform("tap:nextButton")
        until(run) { "Thanks for the media!" in run.texts() }
        val state = backend.state()
        assertEquals("photo", state.path("uploads").path(0).path("kind").asText())
        assertEquals(state.path("uploads").path(0).path("url").asText(), state.path("campaign_log").first { it.path("kind").asText() == "answer" }.path("file").asText())
    }
}
