/*
 * Checks what SessionManager.login and logout leave in SharedPreferencesManager, which the
 * token-validity check reads later. With expiresIn given in seconds, login stores now plus that
 * many seconds as a zoned date-time; with null, it stores a fixed expiry. Logout clears the
 * refresh token and leaves that same fixed expiry in place.
 */
package com.obvadex.core.util.manager

import com.obvadex.start.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZonedDateTime

/** The stored session that the token-refresh check (MainActivity.isTokenValid) reads. */
@RunWith(AppRunner::class)
@Config(application = android.app.Application::class)
class SessionManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun loginStoresTheExpiryFromExpiresInOrAFixedOne() {
        SessionManager.login(context, "access", 3600, "refresh")
        assertTrue(SessionManager.isLoggedIn(context))
        assertEquals("refresh", SharedPreferencesManager.getRefreshToken(context))
        val expiry = ZonedDateTime.parse(SharedPreferencesManager.getAccessTokenExpiredDatetime(context))
        val left = Duration.between(OffsetDateTime.now(), expiry.toOffsetDateTime())
        // With 3600 seconds, the expiry must lie more than 59 minutes and at most one hour ahead;
        // the lower bound allows for the time the test itself takes.
        assertTrue("expires in $left", left > Duration.ofMinutes(59) && left <= Duration.ofHours(1))

        SessionManager.login(context, "access", null, "refresh")
        assertEquals("2029-01-01T00:00Z", SharedPreferencesManager.getAccessTokenExpiredDatetime(context))
    }

    @Test
    fun logoutForgetsTheTokens() {
        SessionManager.login(context, "access", 60, "refresh")
        SessionManager.logout(context)
        assertFalse(SessionManager.isLoggedIn(context))
        assertEquals(null, SharedPreferencesManager.getRefreshToken(context))
        // After logout, the stored expiry reads the same as a login with null expiresIn.
        assertEquals("2029-01-01T00:00Z", SharedPreferencesManager.getAccessTokenExpiredDatetime(context))
    }
}
