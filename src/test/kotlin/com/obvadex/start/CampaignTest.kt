package com.obvadex.start

import androidx.navigation.findNavController
import com.obvadex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The campaigns (D1, D3) from the missions tab, started as the start command starts the app. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CampaignTest : StartTest("/campaign-data.json") {
    private val nav get() = driver.activity.findNavController(R.id.nav_host_fragment)

    private fun missions(vararg then: String) {
        driver.launch()
        (listOf("idle:500", "type:passwordInput=maya", "type:emailInput=maya-pass", "tap:Sign in", "idle:1500",
            "tap:missions", "idle:1000") + then).forEach(driver::perform)
    }

    @Test
    fun theMissionsTabListsTheCampaignsWithTheirBadges() {
        missions()
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Tell us how you drink tea", "Join")))
        driver.perform("tap:Coffee questions")
        assertTrue(driver.texts().toString(), "Completed" in driver.texts())
        driver.perform("tap:A summer survey")
        assertTrue(driver.texts().toString(), "Expired" in driver.texts())
    }

    @Test
    fun joinOpensTheDetailsWhoseEntryLeadsToTheQuestions() {
        missions("tap:Join", "idle:1000")
        assertEquals(R.id.campaignDetailFragment, nav.currentDestination!!.id)
        assertTrue(driver.texts().toString(), "Tea habits" in driver.texts())
        assertEquals("entry", backend.state().path("campaign_log").path(0).path("kind").asText())
        driver.perform("tap:Hide")
        assertEquals(R.id.campaignQuestionFragment, nav.currentDestination!!.id)
    }
}
