/*
 * Tests what a signed-in session does when the app resumes, against a backend whose data file
 * gives tokens a short life. Each test signs in through the menu, then sends the driver a resume
 * and waits with until. Tokens are read from SharedPreferencesManager and, where a test needs it,
 * checked or revoked through direct HTTP calls to the backend.
 */
package com.obvadex.start

import com.obvadex.R
import com.obvadex.core.util.manager.SessionManager
import com.obvadex.core.util.manager.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/** Session keep-alive (A4): the data file's tokens live 5 minutes, so each resume refreshes them. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SessionKeepAliveTest : StartTest("/keepalive-data.json") {
    private val app = RuntimeEnvironment.getApplication()

    private fun signIn() {
        driver.launch()
        signInOnMenu("maya", "maya-pass")
        driver.perform("idle:1500")
    }

    /** The stand-in's answer to a request of [path] with the form [form] (GET when null). */
    private fun status(path: String, form: String? = null): Int {
        val http = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        // With a form, the request carries a url-encoded body, and setting doOutput makes
        // HttpURLConnection send it as a POST; without one it stays a GET.
        if (form != null) {
            http.doOutput = true
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            http.outputStream.use { it.write(form.toByteArray()) }
        }
        // Reading responseCode sends the request and waits for the answer; no body is read.
        return http.responseCode
    }

    @Test
    fun aTokenNearItsExpiryIsRefreshedOnResume() {
        signIn()
        // The token read before the resume lets the wait treat any change of the stored value as
        // the refresh. The new token must then be accepted by the me endpoint, and the profile
        // must stay on screen.
        val before = SharedPreferencesManager.getAccessToken(app)
        driver.perform("resume")
        until { SharedPreferencesManager.getAccessToken(app) != before }
        val after = SharedPreferencesManager.getAccessToken(app)!!
        assertEquals(200, status("me?access_token=$after"))
        assertEquals(R.id.navigation_profile, destination())
    }

    @Test
    fun aRefusedRefreshEndsTheSessionAndTheNextStartOpensTheSignIn() {
        signIn()
        // Revoking both stored tokens on the backend leaves the refresh nothing that works, so the
        // resume must end with the dialog text R.string.txt_dialog_desc_ex on screen.
        for (token in listOf(SharedPreferencesManager.getAccessToken(app), SharedPreferencesManager.getRefreshToken(app))) {
            status("oauth/revoke", "token=$token")
        }
        driver.perform("resume")
        until { app.getString(R.string.txt_dialog_desc_ex) in driver.texts() }
        // the next start shows the sign-in; the message that usually comes with it was once missing (see the README's A4)
        driver.perform("relaunch")
        // After the relaunch, the start must land on sign-in, and the session must be cleared.
        until { destination() == R.id.signIn && !SessionManager.isLoggedIn(app) }
    }

    @Test
    fun aNetworkErrorOffersARetry() {
        signIn()
        // The network goes off before the resume, so the refresh cannot reach the backend. The
        // connection message and a retry must both show, and the user must stay signed in.
        listOf("network:off", "resume").forEach(driver::perform)
        until { driver.texts().containsAll(listOf(app.getString(R.string.alert_message_check_connection), app.getString(R.string.txt_dialog_retry))) }
        assertTrue(SessionManager.isLoggedIn(app))
    }
}
