/*
 * Drives AuthRepository's token requests against a fresh backend stub for each test; @Before
 * points the app's base-URL property at the stub, and @After clears it again. The settle helper
 * turns the LiveData each request returns into its final Result. One test signs in with a password
 * and then refreshes, and it must receive a new access token; the other sends a wrong password and
 * must receive an error that carries the server's message.
 */
package com.obvadex.core.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import com.obvadex.restful.pojo.response.GetUserTokenResponse
import com.obvadex.restful.pojo.result.Result
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import java.nio.file.Paths

/** Sign-in (password grant) and session keep-alive (refresh grant) through the app's repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthRepositoryTest {
    private lateinit var backend: BackendStub

    @Before
    fun start() {
        backend = BackendStub.start(Paths.get(javaClass.getResource("/test-data.json")!!.toURI()), 0)
        System.setProperty("obvadex.api_base_url", backend.baseUrl())
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("obvadex.api_base_url")
    }

    /**
     * Idles the main looper so posted values arrive, returns the first value that is neither null
     * nor Loading, and throws AssertionError after 10 seconds of waiting.
     */
    private fun <T> settle(data: LiveData<Result<T>>): Result<T> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = data.value
            if (value != null && value != Result.Loading) return value
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    @Test
    fun passwordGrantThenRefresh() {
        val login = settle(AuthRepository.getToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", AuthRepository.TYPE_PASSWORD, "ann", "secret-1"))
        val token = (login as Result.Success<GetUserTokenResponse?>).data!!
        assertNotNull(token.accessToken)

        // The refresh grant takes the refresh token from the first answer; the access token it
        // returns must differ from the first one.
        val refreshed = settle(AuthRepository.refreshToken("CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER", token.refreshToken))
        val next = (refreshed as Result.Success<GetUserTokenResponse?>).data!!
        assertNotEquals(token.accessToken, next.accessToken)
    }

    @Test
    fun wrongPasswordGivesTheServersMessage() {
        val result = settle(AuthRepository.getToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", AuthRepository.TYPE_PASSWORD, "ann", "nope"))
        // A refused password comes back as Result.Error rather than as a thrown exception, and its
        // message must not be empty.
        assertTrue(result is Result.Error)
        assertTrue((result as Result.Error).exception.message!!.isNotEmpty())
    }
}
