/*
 * Tests the sign-in help screens: the help menu, recovering a username by text message, requesting
 * a password reset and following a reset link. Most tests start at the sign-in menu through
 * openHelp, which taps the forgot label, optionally a choice, and then Next. The link test instead
 * launches the app with a URL. Results are checked through the navigation destination, the visible
 * texts, the messages the backend kept in its outbox, and a direct token request.
 */
package com.obvadex.start

import com.obvadex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/** B2, B3, B4 and B7: the sign-in help menu, the forgotten username, the reset request and the reset link. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInHelpFlowTest : StartTest("/help-data.json") {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A choice of 0 skips the choice tap, so Next is pressed with nothing chosen; any other value
     * is a string resource id whose label is tapped.
     */
    private fun openHelp(choice: Int) {
        driver.launch()
        driver.idle(1000)
        driver.perform("tap:" + app.getString(R.string.sign_in_forgot))
        if (choice != 0) driver.perform("tap:" + app.getString(choice))
        driver.perform("tap:" + app.getString(R.string.sign_in_help_next))
    }

    @Test
    fun helpMenuGoesNowhereUntilAChoiceIsMadeAndBackLeadsToSignIn() {
        openHelp(0)
        // Next with no choice must keep the help screen, and onBackPressed, called on the activity
        // directly, must return to sign-in.
        assertEquals(R.id.signInHelpFragment, destination())
        driver.activity.onBackPressed()
        assertEquals(R.id.signIn, destination())
    }

    @Test
    fun forgottenUsernameIsSentByTextToAKnownPhone() {
        openHelp(R.string.sign_in_help_forgot_username)
        assertEquals(R.id.forgotUserNameFragment, destination())
        driver.perform("tap:" + app.getString(R.string.forgot_username_use_phone))
        driver.perform("type:inputField=+85291234567")
        driver.perform("tap:" + app.getString(R.string.forgot_username_send))
        // The number is typed in one form, while the success text and the outbox are matched
        // against the spaced form passed to the format string.
        until { app.getString(R.string.messages_user_accept_success_message, "+852 9123 4567") in driver.texts() }
        // single fails unless exactly one outbox entry went to that number, and its text must
        // contain the account's username.
        val sms = backend.outbox().single { it["to"].asText() == "+852 9123 4567" }
        assertTrue(sms["text"].asText(), "ann" in sms["text"].asText())
    }

    @Test
    fun resetRequestForAnUnknownNameIsRefusedAndForAKnownOneMailsALink() {
        openHelp(R.string.sign_in_help_forgot_password)
        assertEquals(R.id.resetPasswordFragment, destination())
        driver.perform("type:inputField=nobody")
        driver.perform("tap:" + app.getString(R.string.reset_password_send))
        // An unknown name must get the server's not-found text; a known name is then typed into
        // the same field and sent again.
        until { "User nobody not found." in driver.texts() }
        driver.perform("type:inputField=bob")
        driver.perform("tap:" + app.getString(R.string.reset_password_send))
        until { "We have sent a link to reset your password to bob@example.com." in driver.texts() }
        val mail = backend.outbox().single { it["to"].asText() == "bob@example.com" }
        // The mailed text must contain the reset path with the user's name followed by a
        // hexadecimal token.
        assertTrue(mail["text"].asText(), Regex("https://mobile.app.example/forgot-password/bob/[0-9a-f]+").containsMatchIn(mail["text"].asText()))
    }

    @Test
    fun resetLinkSetsTheNewPasswordThenLeadsToSignIn() {
        // Launching with a reset link must open the password screen directly, in update mode
        // judging by the submit label tapped below.
        driver.launch("https://mobile.app.example/forgot-password/cid/0f3c9a1e7b2d")
        assertEquals(R.id.registerPasswordFragment, destination())
        driver.perform("type:passwordInput=new-pass7")
        driver.perform("type:confirmInput=new-pass7")
        driver.idle(1000)
        driver.perform("tap:" + app.getString(R.string.register_password_submit_update))
        until { app.getString(R.string.password_updated_sign_in) in driver.texts() }
        driver.perform("tap:" + app.getString(R.string.action_ok))
        assertEquals(R.id.signIn, destination())
        // The new password is proven by a password grant on the token endpoint answering 200;
        // reading responseCode sends the POST body.
        val token = URL(backend.baseUrl() + "oauth/token").openConnection() as HttpURLConnection
        token.doOutput = true
        token.outputStream.write("grant_type=password&username=cid&password=new-pass7".toByteArray())
        assertEquals(200, token.responseCode)
    }
}
