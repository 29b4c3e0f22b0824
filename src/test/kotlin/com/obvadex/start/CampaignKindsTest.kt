package com.obvadex.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The question kinds that campaign-data.json lacks: a ranking and a timed video question, opened from a link. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CampaignKindsTest : StartTest("/campaign-kinds-data.json") {
    private fun open(token: String, vararg then: String) {
        driver.launch()
        (listOf("idle:500", "type:passwordInput=maya", "type:emailInput=maya-pass", "tap:Sign in", "idle:2500",
            "link:https://mobile.app.example/campaigns/$token", "idle:3000", "tap:Hide", "idle:1000") + then).forEach(driver::perform)
    }

    @Test
    fun aRankingPostsEveryOptionWithTheRankPickedForIt() {
        open("quick-chai", "hold:-", "idle:300", "touch:2", "idle:300", "hold:-", "idle:300", "touch:1", "idle:300",
            "tap:nextButton", "idle:2000")
        assertEquals(listOf("1041:2", "1042:1"), backend.state().path("campaign_votes")
            .map { "${it.path("option").asInt()}:${it.path("rank").asInt()}" })
    }

    @Test
    fun aTimedVideoQuestionTakesItsAnswerOnceThePlayerReachesTheTimeout() {
        open("tea-film", "idle:3000", "type:textInputEditText=Leaves unfurling", "tap:nextButton", "idle:2000")
        assertTrue(backend.state().path("campaign_log").any {
            it.path("question").asInt() == 601 && it.path("message").asText() == "Leaves unfurling" })
    }
}
