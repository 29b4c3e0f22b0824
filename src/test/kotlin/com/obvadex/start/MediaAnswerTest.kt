package com.obvadex.start

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obvadex.R
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Media answers in the campaign question screen, from the entries the start command gives them. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaAnswerTest : StartTest("/media-campaign-data.json") {
    private fun open(campaign: String, vararg then: String) {
        driver.launch()
        signInOnMenu("maya", "maya-pass")
        until { "Maya" in driver.texts() }
        driver.perform("grant:CAMERA,READ_EXTERNAL_STORAGE,RECORD_AUDIO")
        joinCampaign(campaign, "Upload a file or record")
        run(*then)
    }

    /** I3: a photo chosen from the library is uploaded, posted as the answer, and completes the campaign. */
    @Test
    fun libraryPhotoIsPostedAsTheAnswer() {
        val photo = File(javaClass.getResource("/media/photo.jpg")!!.toURI())
        open("photo-week", "tap:Upload a file or record", "tap:Choose from library", "pick:$photo", "idle:1000", "tap:nextButton")
        until { "Thanks for the media!" in driver.texts() }
        val state = backend.state()
        assertEquals(photo.length(), state.path("uploads").path(0).path("size").asLong())
        assertEquals(state.path("uploads").path(0).path("url").asText(), state.path("campaign_log").first { it.path("kind").asText() == "answer" }.path("file").asText())
    }

    /** I3: an upload that fails for want of network ends the submission and reports the failure. */
    @Test
    fun photoUploadWithoutNetworkEndsTheSubmissionAsFailed() {
        val photo = File(javaClass.getResource("/media/photo.jpg")!!.toURI())
        open("photo-week", "tap:Upload a file or record", "tap:Choose from library", "pick:$photo", "idle:1000",
            "network:off", "tap:nextButton")
        val host = FragmentManager.findFragment<Fragment>(driver.activity.findViewById(R.id.nav_host_fragment))
        val model = (host.childFragmentManager.primaryNavigationFragment as CampaignQuestionFragment).viewModel
        until { model.isSubmitting.value == false && model.submitError.value == 1 }
    }

    /** I2: the camera screen, switched to Photo, takes what its lens sees; uCrop's check mark keeps it, and next uploads it as the answer. */
    @Test
    fun cameraPhotoIsPostedAsTheAnswer() {
        val photo = File(javaClass.getResource("/media/photo.jpg")!!.toURI())
        open("photo-week", "tap:Upload a file or record", "tap:Take a photo or video", "lens:$photo", "tap:Photo", "touch-at:205,-82")
        until { "Edit Photo" in driver.texts() }
        driver.perform("tap:menu_crop")
        until { "Upload a file" in driver.texts() }
        driver.perform("tap:nextButton")
        until { backend.state().path("campaign_log").any { it.path("kind").asText() == "answer" } }
        val state = backend.state()
        assertEquals(state.path("uploads").path(0).path("url").asText(), state.path("campaign_log").first { it.path("kind").asText() == "answer" }.path("file").asText())
    }

    /** I3: the media sheet that Android recreates on a rotation closes, and the campaign page stays. */
    @Test
    fun mediaSheetClosesWhenTheScreenIsRecreated() {
        open("photo-week", "tap:Upload a file or record")
        until { "Choose from library" in driver.texts() }
        driver.controller.recreate()
        run("idle:500")
        assertTrue(driver.texts().toString(), "Upload a file or record" in driver.texts() && "Choose from library" !in driver.texts())
    }

    /** I4: a voice answer held for 4 s of the microphone's sound is recorded, uploaded and posted as the answer. */
    @Test
    fun heldRecordButtonPostsAVoiceAnswer() {
        val wav = File.createTempFile("voice", ".wav").apply { deleteOnExit() }
        val samples = 16000 * 4
        val bytes = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        bytes.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(16000).putInt(32000).putShort(2).putShort(16).put("data".toByteArray()).putInt(samples * 2)
        repeat(samples) { bytes.putShort((8000 * Math.sin(it * 2 * Math.PI * 440 / 16000)).toInt().toShort()) }
        wav.writeBytes(bytes.array())
        driver.launch()
        signInOnMenu("maya", "maya-pass")
        listOf("idle:1500", "grant:RECORD_AUDIO",
            "link:https://mobile.app.example/campaigns/voice-week", "idle:2000", "frames:16", "tap:Confirm", "idle:1500", "scroll:Speak an answer",
            "mic:$wav", "press-at:205,557", "idle:5000", "release-at:205,557", "idle:1500", "tap:nextButton").forEach(driver::perform)
        until { backend.state().path("campaign_log").any { it.path("kind").asText() == "answer" } }
        val state = backend.state()
        assertEquals("voice", state.path("uploads").path(0).path("kind").asText())
        assertEquals(state.path("uploads").path(0).path("url").asText(), state.path("campaign_log").first { it.path("kind").asText() == "answer" }.path("file").asText())
    }

    /** I4: text typed on the voice page after going back to it from the next question is posted anew. */
    @Test
    fun voicePageReachedAgainWithPreviousPostsTheEditedText() {
        driver.launch()
        signInOnMenu("maya", "maya-pass")
        listOf("idle:1500", "grant:RECORD_AUDIO", "link:https://mobile.app.example/campaigns/voice-pair", "idle:2000", "frames:16",
            "tap:Confirm", "idle:1500", "type:#1=First words", "idle:500", "tap:nextButton", "idle:2000", "tap:Previous", "idle:1000",
            "type:#1=Second words", "idle:500", "tap:nextButton", "idle:2000").forEach(driver::perform)
        val answers = backend.state().path("campaign_log").filter { it.path("kind").asText() == "answer" }
        assertEquals("Second words", answers.last().path("message").asText())
    }

    /** I5: the answer opens only once the question's YouTube video has ended. */
    @Test
    fun answerOpensAfterTheYoutubeVideoEnds() {
        open("watch-week", "tap:Upload a file or record")
        assertTrue(driver.texts().toString(), "Please watch the video to the end first." in driver.texts())
        listOf("youtube:ENDED", "tap:Upload a file or record").forEach(driver::perform)
        assertTrue(driver.texts().toString(), "Choose from library" in driver.texts())
    }
}
