package com.obvadex.start

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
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
        driver.launch()
        listOf("idle:500", "type:passwordInput=ann", "type:emailInput=secret-1", "tap:Sign in", "idle:2000",
            "tap:setting", "idle:300", "tap:Dark mode", "idle:300", "relaunch", "idle:1500").forEach(driver::perform)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, driver.activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }
}
