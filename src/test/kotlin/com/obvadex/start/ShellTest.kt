/*
 * Checks the main shell after sign-in: the bottom tabs, the notification badge, and the gates on
 * the missions tab that ask for a missing password, username or phone. Each test signs in with
 * signIn, which waits for the profile and then runs further driver actions such as relaunch. nav
 * and bar are getters, read from the driver's current activity on each use, so they follow the new
 * activity after a relaunch. Checks combine the navigation destination, the bar's state and the
 * visible texts with records read from the backend.
 */
package com.obvadex.start

import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.core.util.manager.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The main shell (A2) and the profile gate (A5), started as the start command starts the app. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellTest : StartTest("/shell-data.json") {
    private val nav get() = driver.activity.findNavController(R.id.nav_host_fragment)
    private val bar get() = (driver.activity as MainActivity).binding.bottomNavigation

    /**
     * The extra actions run only once the profile is reached, so a relaunch among them starts the
     * app again with the session already stored.
     */
    private fun signIn(name: String, password: String, vararg then: String) {
        driver.launch()
        signInOnMenu(name, password)
        until { destination() == R.id.navigation_profile }
        run(*then)
    }

    @Test
    fun aSkinThatTheAppDoesNotHoldLeavesTheShellAsItIs() {
        // The skin is stored before launch; the test requires only that sign-in still reaches the
        // profile.
        SharedPreferencesManager.setSelectedSkin(RuntimeEnvironment.getApplication(), "summer2030")
        signIn("maya", "maya-pass")
    }

    @Test
    fun aSignedInUserWhoStartsAgainLandsInTheShellWhereEachTabOpens() {
        signIn("maya", "maya-pass", "relaunch")
        until { destination() == R.id.navigation_home }
        // Each tab must open its destination, keep the bar visible and leave the status bar white.
        // The tab name is the assert message, so a failure names the tab.
        val white = ContextCompat.getColor(driver.activity, R.color.white)
        for ((tab, screen) in listOf("missions" to R.id.deepLinkFragment2, "notifyIcon" to R.id.notificationFragment,
                "me" to R.id.navigation_profile, "navigation_home" to R.id.navigation_home)) {
            driver.perform("tap:$tab")
            assertEquals(tab, screen, nav.currentDestination!!.id)
            assertEquals(tab, View.VISIBLE, bar.visibility)
            assertEquals(tab, white, driver.activity.window.statusBarColor)
        }
    }

    @Test
    fun aPushShowsTheBadgeUntilTheNotificationsOpen() {
        // The push arrives after the profile is shown, and the badge must then be visible. Opening
        // notifications must remove the badge and clear the stored received flag.
        signIn("maya", "maya-pass", "push:a=poll&message=<b>Kim</b> voted")
        assertTrue(bar.getBadge(R.id.notifyIcon)!!.isVisible)
        driver.perform("tap:notifyIcon")
        assertNull(bar.getBadge(R.id.notifyIcon))
        assertFalse(SharedPreferencesManager.getNotificationReceived(driver.activity))
    }

    @Test
    fun aMissingPasswordIsAskedForOnTheMissionsTabAndLeadsToItsStep() {
        // After the relaunch and 1.5 s of app time, the missions tab is tapped and the password
        // gate's message is waited for. Closing the gate must navigate to the password update
        // screen.
        signIn("kim", "kim-pass", "relaunch", "idle:1500", "tap:missions")
        until { RuntimeEnvironment.getApplication().getString(R.string.password_required) in driver.texts() }
        driver.perform("tap:Close")
        assertEquals(R.id.updatePasswordFragment, nav.currentDestination!!.id)
    }

    @Test
    fun aNewNameFromTheUsernameGateShowsTheProfileAndBackReturnsToTheMissionsTab() {
        signIn("voteeuser5523", "vee-pass", "relaunch", "idle:1500", "tap:missions")
        until { RuntimeEnvironment.getApplication().getString(R.string.username_required) in driver.texts() }
        // Closing the username gate leads to a username field. The new name must then show on the
        // details screen, and back must return to the missions screen with no Close label left.
        run("tap:Close", "type:usernameField=hendrik7", "tap:Next")
        until { nav.currentDestination!!.id == R.id.detailsFragment2 && "hendrik7" in driver.texts() }
        run("back", "idle:500")
        assertEquals(R.id.deepLinkFragment2, nav.currentDestination!!.id)
        assertFalse(driver.texts().toString(), RuntimeEnvironment.getApplication().getString(R.string.close) in driver.texts())
    }

    @Test
    fun aMissingPhoneIsAskedForUntilThePhoneFlowVerifiesIt() {
        val asked = RuntimeEnvironment.getApplication().getString(R.string.phone_required)
        signIn("lee", "lee-pass", "relaunch", "idle:1500", "tap:missions")
        until { asked in driver.texts() }
        // The wait reads the confirmation token that the backend stored for this user and looks
        // for it in the joined screen texts. If that field is missing, asText falls back to a
        // dash.
        run("tap:Close", "type:#1=2015550123", "tap:OK")
        until { backend.user("lee").path("whatsapp_confirmation_token").asText("-") in driver.texts().joinToString("") }
        // The whatsapp action sends the prefixed number. After Close, the missions screen must
        // show and the gate's message must be gone.
        run("tap:Continue", "whatsapp:+12015550123", "tap:Close")
        until { nav.currentDestination!!.id == R.id.deepLinkFragment2 }
        assertFalse(driver.texts().toString(), asked in driver.texts())
    }
}
