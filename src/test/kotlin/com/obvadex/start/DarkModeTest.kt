package com.obvadex.start

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** O2: dark mode chosen in the settings stays after the app starts again. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DarkModeTest : StartTest("/links-data.json") {
    @Test
    fun darkModeLastsAcrossARelaunch() {
        // A night mode change recreates every activity AppCompat holds: earlier tests' activities (never destroyed) go first.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }
        driver.launch()
        listOf("idle:500", "type:passwordInput=ann", "type:emailInput=secret-1", "tap:Sign in", "idle:2000",
            "tap:setting", "idle:300", "tap:Dark mode", "idle:300", "relaunch", "idle:1500").forEach(driver::perform)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, driver.activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    /** The night mode is a process-wide setting that outlives the test: the next test's app starts with the system's. */
    @After
    fun followTheSystemAgain() {
        driver.controller.pause().stop().destroy()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
