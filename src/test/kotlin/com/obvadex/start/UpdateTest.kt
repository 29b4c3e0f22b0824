package com.obvadex.start

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.play.PlayUpdateStandIn

/** N1: Remote Config's version above the app's starts Play's flexible update; the downloaded update restarts from the snackbar. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateTest : StartTest("/update-data.json") {
    @Test
    fun newerVersionDownloadsThroughPlayAndRestarts() {
        driver.launch()
        listOf("idle:1000", "play-update:accept").forEach(driver::perform)
        until { driver.texts().containsAll(listOf("An update has been downloaded.", "Sign in")) }
        driver.perform("tap:Restart")
        assertTrue(PlayUpdateStandIn.installing())
    }

    @Test
    fun declinedUpdateLetsTheAppGoOnToSignIn() {
        driver.launch()
        listOf("idle:1000", "play-update:reject").forEach(driver::perform)
        until { destination() == com.obvadex.R.id.signIn }
    }
}

/** N1: the server refuses an out-of-date app; the sign-in's dialog sends the user to the store. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OutOfDateTest : StartTest("/outdated-data.json") {
    @Test
    fun refusedSignInOpensTheStore() {
        driver.launch()
        signInOnMenu("kim", "kim-pass")
        run("idle:1500", "tap:Retry")
        val store = shadowOf(driver.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${driver.activity.packageName}", store.dataString)
    }
}
