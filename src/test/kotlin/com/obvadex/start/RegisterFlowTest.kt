/*
 * Drives the registration flow against the backend started from this class's data file. The
 * sign-in menu's register entry opens the username step, where a name is typed and Next tapped. A
 * free name leads to the password step, where submitting creates the account. Each test starts
 * with openUsernameStep and waits with the inherited until, which polls the app's clock in 200 ms
 * steps for up to 60 s. Checks read the navigation destination, the on-screen texts, the local
 * session and the backend's users endpoint.
 */
package com.obvadex.start

import com.obvadex.R
import com.obvadex.core.util.manager.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/** B5 and B6: from the sign-in menu's "Create an account" to a new account that is signed in. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterFlowTest : StartTest("/test-data.json") {
    /**
     * Resource strings are resolved here so that taps and checks match the labels the app shows.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The splash hands on to the sign-in menu once the start's background checks end. */
    private fun openUsernameStep() {
        driver.launch()
        // A second of app time lets the splash hand on to the menu; the next tap finds its target
        // by label, so the menu must be on screen.
        driver.idle(1000)
        driver.perform("tap:" + app.getString(R.string.sign_in_register))
    }

    private fun chooseName(name: String) {
        driver.perform("type:usernameField=$name")
        driver.perform("tap:" + app.getString(R.string.action_dialog_next))
    }

    @Test
    fun takenNameIsRefusedAndAFreeOneLeadsToThePasswordStep() {
        openUsernameStep()
        chooseName("bob")
        // The refusal comes back from the backend, so the check waits for it rather than asserting
        // at once; the screen must then still be the username step.
        until { app.getString(R.string.signup_error_username_taken) in driver.texts() }
        assertEquals(R.id.registerUsernameFragment, destination())
        chooseName("carol9")
        until { destination() == R.id.registerPasswordFragment }
    }

    @Test
    fun newAccountIsCreatedAndSignedIn() {
        openUsernameStep()
        chooseName("dave5")
        until { destination() == R.id.registerPasswordFragment }
        // Typing the same digitless password in both fields must bring up the digit rule's message
        // within a second; the screen's texts serve as the assert message.
        driver.perform("type:passwordInput=nodigits")
        driver.perform("type:confirmInput=nodigits")
        driver.idle(1000)
        assertTrue(driver.texts().toString(), "The password must contain at least one digit." in driver.texts())
        driver.perform("type:passwordInput=dave-pass5")
        driver.perform("type:confirmInput=dave-pass5")
        driver.idle(1000)
        driver.perform("tap:" + app.getString(R.string.register_password_submit_create))
        until { destination() == R.id.navigation_profile }
        assertTrue(SessionManager.isLoggedIn(app))
        // Besides the local session, the account must exist on the backend, whose users endpoint
        // must answer 200 for the name just chosen.
        val user = URL(backend.baseUrl() + "users/dave5").openConnection() as HttpURLConnection
        assertEquals(200, user.responseCode)
    }
}
