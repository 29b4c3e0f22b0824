package com.obvadex.start

import androidx.navigation.findNavController
import com.obvadex.R
import com.obvadex.core.util.manager.SessionManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths

/** B5 and B6: from the sign-in menu's "Create an account" to a new account that is signed in. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterFlowTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendStub.start(Paths.get(RegisterFlowTest::class.java.getResource("/test-data.json")!!.toURI()), 0)
            System.setProperty(AppStart.BASE_URL, backend.baseUrl())
            System.setProperty(AppStart.SITE_URL, backend.baseUrl().removeSuffix("v1/"))
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val driver = AppDriver(null) {}
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    private fun destination() = driver.activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id

    /** The splash hands on to the sign-in menu once the start's background checks end. */
    private fun openUsernameStep() {
        driver.launch()
        driver.idle(1000)
        driver.perform("tap:" + app.getString(R.string.sign_in_register))
    }

    private fun chooseName(name: String) {
        driver.perform("type:usernameField=$name")
        driver.perform("tap:" + app.getString(R.string.action_dialog_next))
        driver.idle(500)
    }

    @Test
    fun takenNameIsRefusedAndAFreeOneLeadsToThePasswordStep() {
        openUsernameStep()
        chooseName("bob")
        assertTrue(app.getString(R.string.signup_error_username_taken) in driver.texts())
        assertEquals(R.id.registerUsernameFragment, destination())
        chooseName("carol9")
        assertEquals(R.id.registerPasswordFragment, destination())
    }

    @Test
    fun newAccountIsCreatedAndSignedIn() {
        openUsernameStep()
        chooseName("dave5")
        driver.perform("type:passwordInput=nodigits")
        driver.perform("type:confirmInput=nodigits")
        driver.idle(1000)
        assertTrue(driver.texts().toString(), "The password must contain at least one digit." in driver.texts())
        driver.perform("type:passwordInput=dave-pass5")
        driver.perform("type:confirmInput=dave-pass5")
        driver.idle(1000)
        driver.perform("tap:" + app.getString(R.string.register_password_submit_create))
        driver.idle(3000)
        assertTrue(SessionManager.isLoggedIn(app))
        assertEquals(R.id.navigation_profile, destination())
        val user = URL(backend.baseUrl() + "users/dave5").openConnection() as HttpURLConnection
        assertEquals(200, user.responseCode)
    }
}
