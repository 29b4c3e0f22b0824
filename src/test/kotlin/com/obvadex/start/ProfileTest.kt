package com.obvadex.start

import androidx.navigation.findNavController
import com.obvadex.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub
import java.nio.file.Paths

/** Issue 12: the profile (own and another user's), the notification list and the notification preferences. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendStub.start(Paths.get(ProfileTest::class.java.getResource("/profile-data.json")!!.toURI()), 0)
            System.setProperty(AppStart.BASE_URL, backend.baseUrl())
            System.setProperty(AppStart.SITE_URL, backend.baseUrl().removeSuffix("v1/"))
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val driver = AppDriver(null) {}

    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    private fun signIn(vararg actions: String) {
        driver.launch(null)
        (listOf("idle:500", "type:passwordInput=ann", "type:emailInput=secret-1", "tap:Sign in", "idle:2000") + actions)
            .forEach(driver::perform)
    }

    private fun destination() = driver.activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id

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
