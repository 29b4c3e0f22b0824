package com.obvadex.start

import androidx.navigation.findNavController
import com.obvadex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Issue 12: the profile (own and another user's), the notification list and the notification preferences. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest : StartTest("/profile-data.json") {
    private fun signIn(vararg actions: String) {
        driver.launch(null)
        (listOf("idle:500", "type:passwordInput=ann", "type:emailInput=secret-1", "tap:Sign in", "idle:2000") + actions)
            .forEach(driver::perform)
    }


    private fun ann() = backend.state()["users"].first { it["username"].asText() == "ann" }

    @Test
    fun profileTabShowsTheSignedInUser() {
        signIn()
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Ann Lee", "ann")))
    }

    @Test
    fun invitationOpensTheInvitersProfileAndIsRead() {
        signIn("tap:notifyIcon", "idle:1500", "tap:me", "tap:notifyIcon", "idle:1500")
        assertTrue(driver.texts().toString(), "Welcome to Obvadex, Ann!" in driver.texts())
        driver.perform("tap:Dec 1, 2026, 10:00:00 AM")
        driver.perform("idle:1500")
        driver.perform("idle:1000")
        assertEquals(R.id.detailsFragment2, destination())
        assertTrue(backend.state()["activities"]["ann"].first { it["id"].asInt() == 11 }["has_read"].asBoolean())
    }

    @Test
    fun emailSwitchSavesThePreferenceAndUnverifiedSmsIsOff() {
        signIn("tap:setting", "idle:300", "tap:Notifications", "idle:500")
        assertTrue(driver.texts().toString(), "Phone number not verified" in driver.texts())
        assertFalse(ann()["notification_settings"]["email"]["invitation_campaign"].asBoolean())
        driver.perform("tap:Email")
        driver.perform("idle:800")
        assertTrue(ann()["notification_settings"]["email"]["invitation_campaign"].asBoolean())
    }
}
