/*
 * Boots the app as the start command does, on /test-data.json, and checks its first screens: the
 * signed-out menu, the offline notice, and sign-in with a right and a wrong password.
 */
package com.obvadex.start

import com.obvadex.MainActivity
import com.obvadex.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The app's start as the start command runs it: launcher intent, splash, then the first screen. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : StartTest("/test-data.json") {
    /**
     * Resolves text through the running application's resources, so a check matches the string a
     * screen shows for that id.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun signedOutUserGetsTheSignInMenuAfterTheSplash() {
        driver.launch()
        until { destination() == R.id.signIn }
        val texts = driver.texts()
        assertTrue(texts.toString(), "Sign in" in texts)
        // With the network left on, the notice must be absent; the offline test below checks the
        // reverse.
        assertTrue(texts.toString(), string(R.string.title_no_internet) !in texts)
        // the idle menu's spinners (the binding marks them busy through isEnabled) draw nothing
        listOf(R.id.loginProgress, R.id.registerProgress).forEach {
            val spinner = driver.activity.findViewById<android.widget.ProgressBar>(it)
            assertTrue(spinner.indeterminateDrawable.current is android.graphics.drawable.ColorDrawable)
        }
    }

    @Test
    fun offlineStartShowsTheNoInternetNotice() {
        // The network goes off before launch, as the start command does for its leading network
        // actions.
        driver.network(false)
        driver.launch()
        val texts = driver.texts()
        assertTrue(texts.toString(), string(R.string.title_no_internet) in texts)
    }

    private fun signIn(name: String, password: String) {
        driver.launch()
        signInOnMenu(name, password)
    }

    @Test
    fun passwordSignInLoadsTheProfileAndOpensIt() {
        signIn("ann", "secret-1")
        // The destination alone is not enough: the loaded profile must also be ann's.
        until { destination() == R.id.navigation_profile && (driver.activity as MainActivity).profileViewModel.profile.value?.userName == "ann" }
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        signIn("ann", "wrong")
        until { "Invalid username and password combination." in driver.texts() }
    }
}
