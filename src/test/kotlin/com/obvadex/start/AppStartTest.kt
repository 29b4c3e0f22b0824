package com.obvadex.start

import androidx.navigation.findNavController
import com.obvadex.MainActivity
import com.obvadex.R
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
import java.nio.file.Paths

/** The app's start as the start command runs it: launcher intent, splash, then the first screen. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendStub.start(Paths.get(AppStartTest::class.java.getResource("/test-data.json")!!.toURI()), 0)
            System.setProperty(AppStart.BASE_URL, backend.baseUrl())
            System.setProperty(AppStart.SITE_URL, backend.baseUrl().removeSuffix("v1/"))
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val driver = AppDriver(null) {}
    /** The app starts Koin's global context once per process, as Android would; each test is a new process. */
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun signedOutUserGetsTheSignInMenuAfterTheSplash() {
        driver.launch()
        // The splash moves on once the start's checks answer, later when an earlier test warmed the same sandbox.
        driver.idle(500)
        val nav = driver.activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.signIn, nav.currentDestination!!.id)
        val texts = driver.texts()
        assertTrue(texts.toString(), "Sign in" in texts)
        assertTrue(texts.toString(), string(R.string.title_no_internet) !in texts)
    }

    @Test
    fun offlineStartShowsTheNoInternetNotice() {
        driver.network(false)
        driver.launch()
        val texts = driver.texts()
        assertTrue(texts.toString(), string(R.string.title_no_internet) in texts)
    }

    private fun signIn(name: String, password: String) {
        driver.launch()
        listOf("idle:500", "type:passwordInput=$name", "type:emailInput=$password", "tap:Sign in", "idle:1500").forEach(driver::perform)
    }

    @Test
    fun passwordSignInLoadsTheProfileAndOpensIt() {
        signIn("ann", "secret-1")
        val nav = driver.activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.navigation_profile, nav.currentDestination!!.id)
        assertEquals("ann", (driver.activity as MainActivity).profileViewModel.profile.value!!.userName)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        signIn("ann", "wrong")
        assertTrue(driver.texts().toString(), "Invalid username and password combination." in driver.texts())
    }
}
