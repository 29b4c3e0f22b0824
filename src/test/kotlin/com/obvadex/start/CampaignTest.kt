package com.obvadex.start

import androidx.navigation.findNavController
import com.obvadex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The campaigns (D1 to D5) from the missions tab, a link and a notification, started as the start command starts the app. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CampaignTest : StartTest("/campaign-data.json") {
    /**
     * A getter, not a stored value: each use looks up the controller from whatever driver.activity
     * is at that moment, which the recreate and relaunch tests depend on.
     */
    private val nav get() = driver.activity.findNavController(R.id.nav_host_fragment)

    private fun missions(vararg then: String) {
        driver.launch()
        signInOnMenu("maya", "maya-pass")
        // The given actions run, in the order passed, after the missions tab has been opened and
        // given time to load.
        run("idle:1500", "tap:missions", "idle:1000", *then)
    }

    @Test
    fun theMissionsTabListsTheCampaignsWithTheirBadges() {
        missions()
        until { driver.texts().containsAll(listOf("Tell us how you drink tea", "Join")) }
        driver.perform("tap:Coffee questions")
        assertTrue(driver.texts().toString(), "Completed" in driver.texts())
        driver.perform("tap:A summer survey")
        assertTrue(driver.texts().toString(), "Expired" in driver.texts())
    }

    @Test
    fun joinOpensTheDetailsWhoseEntryLeadsToTheQuestions() {
        missions("tap:Join")
        // Joining also records an entry on the backend, so the first campaign_log item must be of
        // kind entry before the test confirms.
        until { nav.currentDestination!!.id == R.id.campaignDetailFragment && "Tea habits" in driver.texts() &&
            backend.state().path("campaign_log").path(0).path("kind").asText() == "entry" }
        driver.perform("tap:Confirm")
        until { nav.currentDestination!!.id == R.id.campaignQuestionFragment }
    }

    private fun signIn(vararg then: String) {
        driver.launch()
        signInOnMenu("maya", "maya-pass")
        run("idle:1500", *then)
    }

    @Test
    fun aLinkOpenedSignedOutOpensItsCampaignAfterSignInWhichSaysItHasExpired() {
        // The link arrives before sign-in; the test expects the app to keep it and open that
        // campaign once signed in.
        driver.launch()
        listOf("idle:500", "link:https://mobile.app.example/campaigns/summer-juice", "idle:500", "type:passwordInput=maya",
            "type:emailInput=maya-pass", "tap:Sign in").forEach(driver::perform)
        until { nav.currentDestination!!.id == R.id.campaignDetailFragment && "This question has expired." in driver.texts() }
    }

    @Test
    fun afterAnExpiredCampaignsOkALinkToAnotherLoadsThatCampaign() {
        // OK dismisses the expired campaign's notice before the second link is opened.
        signIn("link:https://mobile.app.example/campaigns/summer-juice", "idle:2000", "tap:OK",
            "link:https://mobile.app.example/campaigns/tea-week")
        // the details show, and the app logs the entry, which is its own request
        until { "Tea habits" in driver.texts() && backend.state().path("campaign_log").path(0).path("campaign").asText() == "tea-week" }
    }

    @Test
    fun theAnswersArePostedQuestionByQuestionAndTheLastCompletesTheCampaign() {
        missions("tap:Join", "idle:1000", "tap:Confirm", "idle:1000", "tap:Others", "type:textInputEditText=Milk tea",
            "tap:nextButton", "idle:1500", "tap:Evening", "tap:Morning", "tap:Afternoon")
        // Three taps on a question that allows two options make the app show its limit message.
        assertTrue(driver.texts().toString(), "You can select up to 2 options." in driver.texts())
        listOf("tap:Afternoon", "tap:nextButton", "idle:1500", "touch:slider", "tap:nextButton", "idle:1500",
            "type:textInputEditText=Chamomile", "tap:nextButton", "idle:1500", "type:textInputEditText=Scones",
            "tap:nextButton").forEach(driver::perform)
        until { nav.currentDestination!!.id == R.id.campaignCompleteFragment }
        val state = backend.state()
        // Choice answers land in campaign_votes as option id and others text, empty for plain
        // options. Typed answers land in campaign_log as question id and message, and completing
        // adds a final complete entry.
        assertEquals(listOf("1003:Milk tea", "1011:", "1013:", "1032:"),
            state.path("campaign_votes").map { "${it.path("option").asInt()}:${it.path("others").asText()}" })
        assertEquals(listOf("106:Chamomile", "103:Scones", "complete"), state.path("campaign_log")
            .filter { it.path("kind").asText() in setOf("answer", "complete") }
            .map { if (it.has("question")) "${it.path("question").asText()}:${it.path("message").asText()}" else "complete" })
        driver.perform("tap:Back to campaigns")
        assertEquals(R.id.deepLinkFragment2, nav.currentDestination!!.id)
    }

    @Test
    fun completingGainsTheRewardAndTheSkinAndGoesOnToTheWallet() {
        signIn("link:https://mobile.app.example/campaigns/quick-chai", "idle:2000", "tap:Confirm", "idle:1000",
            "tap:Plain", "tap:nextButton")
        until { driver.texts().containsAll(listOf("Thanks, chai lover!", "You got the Christmas theme!")) }
        listOf("tap:Remind me later", "tap:Go to wallet").forEach(driver::perform)
        until { nav.currentDestination!!.id == R.id.mainWalletFragment }
        assertEquals("12", backend.state().path("wallets").path("maya").path("summary").path("balances").path("HKD").asText())
    }

    /** The gained theme's pop-up, recreated by Android on a rotation, is shown once more with its texts, and its button closes it. */
    @Test
    fun theGainedThemePopUpIsWholeWhenTheScreenIsRecreated() {
        signIn("link:https://mobile.app.example/campaigns/quick-chai", "idle:2000", "tap:Confirm", "idle:1000",
            "tap:Plain", "tap:nextButton")
        until { "You got the Christmas theme!" in driver.texts() }
        // Recreates the activity as a rotation would; the pop-up must come back with its button
        // working.
        driver.controller.recreate()
        run("idle:500", "tap:Remind me later", "idle:500")
        // After Remind me later, no fragment of the activity is the alert dialog, so the restored
        // pop-up was closed.
        assertTrue((driver.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.none { it is dialog.ObvadexAlertDialog })
    }

    @Test
    fun followingTheGainedThemeReskinsTheBottomBar() {
        signIn("link:https://mobile.app.example/campaigns/quick-chai", "idle:2000", "tap:Confirm", "idle:1000",
            "tap:Plain", "tap:nextButton", "idle:2000", "tap:Follow", "relaunch")
        val bar = (driver.activity as com.obvadex.MainActivity).binding.bottomNavigation
        // The hex literal exceeds Int range, so Kotlin types it as Long; toInt gives the signed
        // ARGB value that ColorDrawable.color returns.
        until { (bar.background as? android.graphics.drawable.ColorDrawable)?.color == 0xFF1B5E20.toInt() }
    }

    @Test
    fun followOnTheMissionsListFollowsTheCampaignsCreator() {
        missions()
        until { "Follow" in driver.texts() }
        driver.perform("tap:Follow")
        // Flattens every one of maya's friend lists, so acme may be in any of them.
        until { "Unfollow" in driver.texts() &&
            "acme" in backend.state().path("friend_lists").path("maya").flatMap { it.path("members") }.map { it.asText() } }
    }
}
