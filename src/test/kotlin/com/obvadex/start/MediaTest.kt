package com.obvadex.start

import com.obvadex.MainActivity
import com.obvadex.ui.common.video.VideoPlayerActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The media jobs, from the entries the start command gives them. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaTest : StartTest("/media-data.json") {
    private val lines = mutableListOf<String>()
    private val run = AppDriver(null) { lines += it }

    private fun signedIn(vararg then: String) {
        run.launch()
        (listOf("idle:500", "type:passwordInput=maya", "type:emailInput=maya-pass", "tap:Sign in", "idle:1500") + then).forEach(run::perform)
    }

    /** I1: the video player plays the media host's file from the position given and hands back where it got to. */
    @Test
    fun videoPlayerReturnsThePosition() {
        signedIn("video:clip.mp4@1000", "idle:2000")
        assertTrue(run.activity is VideoPlayerActivity)
        run.perform("back")
        assertTrue(run.activity is MainActivity)
        val seek = Regex("VideoPlayerActivity finished: result -1 \\{seek=(\\d+)}").find(lines.joinToString("\n"))!!.groupValues[1].toLong()
        assertTrue("$seek", seek in 2500..3500)
    }

    /** I2: a photo taken on the camera screen (the camera sees the given file) goes back to the caller as a MediaStore item holding it. */
    @Test
    fun cameraPhotoComesBackAsTheSavedImage() {
        val photo = java.io.File(javaClass.getResource("/media/photo.jpg")!!.toURI())
        signedIn("lens:$photo", "camera:photo", "idle:500", "touch-at:160,-78", "idle:500")
        assertTrue(run.activity is MainActivity)
        val uri = Regex("MediaActivity finished: result -1 \\{uri=(\\S+), type=photo}").find(lines.joinToString("\n"))!!.groupValues[1]
        val saved = run.activity.contentResolver.openInputStream(android.net.Uri.parse(uri))!!.use { it.readBytes() }
        assertTrue(saved.contentEquals(photo.readBytes()))
    }
}
