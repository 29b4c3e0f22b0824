package com.obvadex.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** D3's requirements, D4's ranking and timed questions (campaign-kinds-data.json), opened from links; each step waits for what it needs. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CampaignKindsTest : StartTest("/campaign-kinds-data.json") {
    private fun signedIn() {
        driver.launch()
        signInOnMenu("maya", "maya-pass")
        until { "Maya" in driver.texts() }
    }

    /** D3: a second campaign opened after a first shows its own details; the profile field it lacks is asked, saved, and the questions open. */
    @Test
    fun theDetailsFollowTheCampaignOpenedAndAskForTheMissingProfileField() {
        signedIn()
        driver.perform("link:https://mobile.app.example/campaigns/quick-chai")
        until { "Chai minute" in driver.texts() && "Confirm" in driver.texts() }
        listOf("tap:Cancel", "link:https://mobile.app.example/campaigns/tea-club").forEach(driver::perform)
        until { driver.fields().isNotEmpty() }
        assertTrue(driver.texts().toString(), "Tea club" in driver.texts() && "Chai minute" !in driver.texts())
        listOf("type:=Tan", "tap:Join now").forEach(driver::perform)
        until { "Green or black?" in driver.texts() }
        assertEquals("Tan", backend.state().path("users").first { it.path("username").asText() == "maya" }.path("last_name").asText())
    }

    @Test
    fun aRankingPostsEveryOptionWithTheRankPickedForIt() {
        signedIn()
        joinCampaign("quick-chai", "Rank these teas")
        listOf("hold:-", "idle:300", "touch:2", "idle:300", "hold:-", "idle:300", "touch:1", "idle:300", "tap:nextButton").forEach(driver::perform)
        until { backend.state().path("campaign_votes").size() == 2 }
        assertEquals(listOf("1041:2", "1042:1"), backend.state().path("campaign_votes")
            .map { "${it.path("option").asInt()}:${it.path("rank").asInt()}" })
    }

    /** The answer field takes input once the player has reached the question's timeout (typing is blocked until then). */
    @Test
    fun aTimedVideoQuestionTakesItsAnswerOnceThePlayerReachesTheTimeout() {
        signedIn()
        joinCampaign("tea-film", "Watch how the tea is made, then say what you saw")
        until { driver.fields().any { it.inputType != 0 } }
        listOf("type:textInputEditText=Leaves unfurling", "tap:nextButton").forEach(driver::perform)
        until { backend.state().path("campaign_log").any { it.path("question").asInt() == 601 && it.path("message").asText() == "Leaves unfurling" } }
        // the app refreshes the campaign after the answer: that ends before the stand-in goes with the test
        driver.perform("idle:500")
    }
}
