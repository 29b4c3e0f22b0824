/*
 * Checks that the campaign link taken from the install referrer in referrer-data.json opens after
 * sign-in. It also checks that the install is reported only once, even after a relaunch.
 */
package com.obvadex.start

import analytics.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import com.obvadex.R

/** M5: the install is reported once per version; the campaign link Play's install referrer gives opens after sign-in. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReferrerTest : StartTest("/referrer-data.json") {
    /**
     * Counts the submitted analytics entries whose value under key 37 is "downloaded".
     */
    private fun installReports() = AnalyticsTracker.instance!!.appStateStore.submitted().count { it.get(37) == "downloaded" }

    @Test
    fun referrersCampaignOpensAfterSignInAndTheInstallIsReportedOnce() {
        driver.launch()
        listOf("idle:1000", "type:passwordInput=ann", "type:emailInput=secret-1", "tap:Sign in").forEach(driver::perform)
        until { destination() == R.id.campaignDetailFragment }
        // After the relaunch the count must still be one.
        driver.perform("relaunch")
        driver.perform("idle:500")
        assertEquals(1, installReports())
    }
}
