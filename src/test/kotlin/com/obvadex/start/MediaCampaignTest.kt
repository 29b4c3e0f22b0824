package com.obvadex.start

import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The media jobs inside the campaign question screen, reached as the app joins a campaign. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaCampaignTest : StartTest("/media-campaign-data.json") {
    private val lines = mutableListOf<String>()
    private val run = AppDriver(null) { lines += it }

    /** frames:16 is static in Robolectric's Choreographer: the next test gets frames at once again. */
    @After
    fun framesAtOnce() = org.robolectric.shadows.ShadowChoreographer.setPaused(false)

    /** I4 (so far): joining a campaign with a voice question opens its recorder page (its animation needs frames:16). */
    @Test
    fun voiceQuestionOpensItsRecorder() {
        run.launch()
        listOf("idle:500", "type:passwordInput=maya", "type:emailInput=maya-pass", "tap:Sign in", "idle:1500",
            "link:https://mobile.app.example/campaigns/voice-week", "idle:2000", "frames:16", "tap:Hide", "idle:1500").forEach(run::perform)
        val screen = lines.joinToString("\n").substringAfterLast("idle:1500")
        assertTrue(screen, "Say why you like tea" in screen && "Speak an answer" in screen)
    }
}
