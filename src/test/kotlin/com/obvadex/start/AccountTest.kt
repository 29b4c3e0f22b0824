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

    private fun user(name: String) = backend.state()["users"].firstOrNull { it["username"].asText() == name }

    /** Signs in and opens the settings from the profile's top bar; FCM may have handed the app a push token first. */
    private fun settings(name: String, password: String, pushToken: String? = null, uri: String? = null) {
        driver.launch(uri)
        pushToken?.let(driver::pushToken)
        signInOnMenu(name, password)
        run("idle:1500", "tap:setting", "idle:300")
    }

    private fun changePassword(current: String) = run("tap:Change password", "idle:300", "type:newPasswordInput=$current",
        "type:confirmInput=new-secret5", "type:oldPasswordInput=new-secret5", "idle:800", "tap:submitButton", "idle:1000")

    @Test
    fun referralLinkNamesTheReferrerThatSettingsAdds() {
        settings("dan", "secret-4", uri = "https://mobile.app.example/users/ann/referrals")
        run("tap:Referral code", "idle:300", "tap:Add referral code", "idle:1000")
        assertEquals("ann", user("dan")!!["referred_by"].asText())
        assertEquals(R.id.navigation_profile, destination())
    }

    @Test
    fun changedPasswordIsTheOneTheServerKeeps() {
        settings("ann", "secret-1")
        changePassword("secret-1")
        assertEquals(R.id.my_setting_fragment, destination())
        assertEquals("new-secret5", user("ann")!!["password"].asText())
    }

    @Test
    fun wrongCurrentPasswordShowsTheServersMessage() {
        settings("ann", "secret-1")
        changePassword("not-it")
        assertTrue(driver.texts().toString(), "The current password is incorrect." in driver.texts())
        assertEquals("secret-1", user("ann")!!["password"].asText())
        // the three password fields are masked
        listOf(R.id.newPasswordInput, R.id.confirmInput, R.id.oldPasswordInput).forEach {
            val field = driver.activity.findViewById<android.widget.EditText>(it)
            assertTrue(field.transformationMethod is android.text.method.PasswordTransformationMethod)
        }
    }

    @Test
    fun logOutEndsTheSessionAndUnregistersTheDevice() {
        settings("dan", "secret-4", "push-dan-phone")
        run("tap:Log out", "tap:OK", "idle:1000")
        assertEquals(R.id.signIn, destination())
        assertFalse(SessionManager.isLoggedIn(driver.activity))
        assertEquals(listOf("push-dan-tablet"), backend.state()["devices"]["dan"].map { it.asText() })
    }

    @Test
    fun deletedAccountIsGoneFromTheServer() {
        settings("cat", "secret-3")
        run("tap:Delete account", "tap:OK", "type:=secret-3", "tap:OK", "idle:1000")
        assertTrue(driver.texts().toString(), "Your account has been deleted." in driver.texts())
        run("tap:Dismiss", "idle:300")
        assertFalse(SessionManager.isLoggedIn(driver.activity))
        assertEquals(null, user("cat"))
    }

    @Test
    fun facebookLoginSignsInTheUserWithThatFacebookAccount() {
        driver.launch()
        run("idle:500", "tap:Sign in with Facebook", "facebook:10001=fb-token-bob", "idle:1500")
        assertEquals(R.id.navigation_profile, destination())
        assertEquals("bob", (driver.activity as MainActivity).profileViewModel.profile.value!!.userName)
    }

    @Test
    fun refusedFacebookTokenShowsTheServersMessage() {
        driver.launch()
        run("idle:500", "tap:Sign in with Facebook", "facebook:10001=other-token", "idle:1000")
        assertEquals(R.id.signIn, destination())
        assertTrue(driver.texts().toString(), "The Facebook credentials are invalid." in driver.texts())
    }
}
