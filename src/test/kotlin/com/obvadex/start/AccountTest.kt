/*
 * Runs account flows end to end through AppDriver against a backend stub seeded from
 * account-data.json. Each test launches the app, signs in, and opens settings through the settings
 * helper, then performs actions written as "verb:argument" strings. It then waits with until for a
 * screen destination, a text on screen, or a state stored in the stub. The user helper reads a
 * user's record straight from the stub, which lets a test check what the server kept.
 */
package com.obvadex.start

import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.core.util.manager.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The signed-in account's jobs from settings (change password, log out, delete the account) and the Facebook sign-in. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest : StartTest("/account-data.json") {

    /**
     * Returns null when no record has that username, which is how the deletion test detects a
     * deleted account.
     */
    private fun user(name: String) = backend.state()["users"].firstOrNull { it["username"].asText() == name }

    /** Signs in and opens the settings from the profile's top bar; FCM may have handed the app a push token first. */
    private fun settings(name: String, password: String, pushToken: String? = null, uri: String? = null) {
        // A link given at launch reaches the app before sign-in, and an optional push token is
        // handed to the messaging service before signing in.
        driver.launch(uri)
        pushToken?.let(driver::pushToken)
        signInOnMenu(name, password)
        // The idle lets sign-in finish before the settings icon (id "setting") is tapped.
        run("idle:1500", "tap:setting", "idle:300")
    }

    /**
     * The argument goes into newPasswordInput, and the fixed new value goes into the other two
     * fields; the tests below expect that fixed value to become the stored password, or, with a
     * wrong argument, expect the server to refuse the change.
     */
    private fun changePassword(current: String) = run("tap:Change password", "idle:300", "type:newPasswordInput=$current",
        "type:confirmInput=new-secret5", "type:oldPasswordInput=new-secret5", "idle:800", "tap:submitButton")

    @Test
    fun referralLinkNamesTheReferrerThatSettingsAdds() {
        // The referral link opened at launch names the referrer; adding the code from settings
        // stores that referrer as referred_by on the signed-in user's record.
        settings("dan", "secret-4", uri = "https://mobile.app.example/users/ann/referrals")
        run("tap:Referral code", "idle:300", "tap:Add referral code")
        until { destination() == R.id.navigation_profile }
        assertEquals("ann", user("dan")!!["referred_by"].asText())
    }

    @Test
    fun changedPasswordIsTheOneTheServerKeeps() {
        settings("ann", "secret-1")
        changePassword("secret-1")
        // Waits until the app is back on settings and the stub has stored the new password.
        until { destination() == R.id.my_setting_fragment && user("ann")!!["password"].asText() == "new-secret5" }
    }

    @Test
    fun passwordChangeWithoutNetworkSaysThereIsNoConnection() {
        settings("ann", "secret-1")
        // With no active network, the driver's proxy selector sends every connection to an
        // unreachable address, so the request fails and the app shows its no-connection message.
        run("network:off")
        changePassword("secret-1")
        until { "No connection. Please check your internet connection and try again" in driver.texts() }
    }

    @Test
    fun wrongCurrentPasswordShowsTheServersMessage() {
        settings("ann", "secret-1")
        changePassword("not-it")
        until { "The current password is incorrect." in driver.texts() }
        // The refused change leaves the password stored on the server as it was.
        assertEquals("secret-1", user("ann")!!["password"].asText())
        // the three password fields are masked
        listOf(R.id.newPasswordInput, R.id.confirmInput, R.id.oldPasswordInput).forEach {
            val field = driver.activity.findViewById<android.widget.EditText>(it)
            // Each field must mask its input through PasswordTransformationMethod.
            assertTrue(field.transformationMethod is android.text.method.PasswordTransformationMethod)
        }
    }

    @Test
    fun logOutEndsTheSessionAndUnregistersTheDevice() {
        settings("dan", "secret-4", "push-dan-phone")
        run("tap:Log out", "tap:OK")
        // This user's device list must shrink to the one remaining token, so logout unregisters
        // only the push token that this device received.
        until { destination() == R.id.signIn && backend.state()["devices"]["dan"].map { it.asText() } == listOf("push-dan-tablet") }
        assertFalse(SessionManager.isLoggedIn(driver.activity))
    }

    @Test
    fun deletedAccountIsGoneFromTheServer() {
        settings("cat", "secret-3")
        // Deletion asks twice; "type:=" fills the first field of the topmost window, the password
        // dialog, which has no id.
        run("tap:Delete account", "tap:OK", "type:=secret-3", "tap:OK")
        until { "Your account has been deleted." in driver.texts() }
        run("tap:Dismiss", "idle:300")
        assertFalse(SessionManager.isLoggedIn(driver.activity))
        assertEquals(null, user("cat"))
    }

    @Test
    fun facebookLoginSignsInTheUserWithThatFacebookAccount() {
        driver.launch()
        // The Facebook login result carries a user id and a token; the stub accepts this pair and
        // signs in the account linked to it.
        run("idle:500", "tap:Sign in with Facebook", "facebook:10001=fb-token-bob")
        until { destination() == R.id.navigation_profile && (driver.activity as MainActivity).profileViewModel.profile.value?.userName == "bob" }
    }

    @Test
    fun refusedFacebookTokenShowsTheServersMessage() {
        driver.launch()
        run("idle:500", "tap:Sign in with Facebook", "facebook:10001=other-token")
        until { "The Facebook credentials are invalid." in driver.texts() }
        // A refused Facebook token leaves the app on the sign-in screen.
        assertEquals(R.id.signIn, destination())
    }
}
