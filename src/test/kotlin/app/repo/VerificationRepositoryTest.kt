/*
 * Runs the signed-in profile request end to end against a backend stub served from test-data.json.
 * The test signs in through AuthRepository, stores the token with SessionManager, installs the
 * app's HTTP client, then builds a Koin graph through ItemActions and takes the repository and
 * session holders from it. After logout the same repository call must fail with HTTP 401, so the
 * profile request depends on the stored session. The @After step stops the stub and clears the
 * shared client field, so no later test inherits this client.
 */
package app.repo

import android.app.Application
import android.os.Looper
import answer.voice.ItemActions
import app.session2.SessionRefresher
import app.session2.UserSessionHolder
import com.obvadex.core.repository.AuthRepository
import com.obvadex.core.util.manager.SessionManager
import com.obvadex.restful.FlipperInitializer
import com.obvadex.restful.core.NetworkClient
import com.obvadex.restful.pojo.response.GetUserTokenResponse
import com.obvadex.restful.pojo.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import com.obvadex.start.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.backend.BackendStub
import java.nio.file.Paths

/**
 * The signed-in profile (GET me) through the app's Koin declaration, its session store and its
 * request interceptor, as the app wires them at start.
 */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class VerificationRepositoryTest {
    /**
     * The stub's address is not fixed here; it is read back through baseUrl() before any request
     * is made.
     */
    private val backend = BackendStub.start(Paths.get(javaClass.getResource("/test-data.json")!!.toURI()), 0)

    @After
    fun stop() {
        backend.stop()
        NetworkClient.okHttpClient = null
    }

    @Test
    fun profileOfTheSignedInUserThenNoneAfterLogout() {
        // Set before the first request, so the sign-in call already goes to the stub.
        System.setProperty("obvadex.api_base_url", backend.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val login = AuthRepository.getToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", AuthRepository.TYPE_PASSWORD, "ann", "secret-1")
        // getToken answers through LiveData posted on the main looper; idling the looper delivers
        // the value, and the sleep gives the background request real time to finish.
        while (login.value !is Result.Success) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val token = (login.value as Result.Success<GetUserTokenResponse?>).data!!
        // Stores the tokens in the session store that the request interceptor later reads.
        SessionManager.login(app, token.accessToken, token.expiresIn, token.refreshToken)
        assertTrue(SessionManager.isLoggedIn(app))
        NetworkClient.okHttpClient = FlipperInitializer.initFlipperPlugins(app).okHttpClient

        // Applying ItemActions to a fresh KoinApplication registers the app's own declarations, so
        // the repository below is wired as at app start.
        val koin = KoinApplication.init().also { ItemActions(app, 18).invoke(it) }.koin
        val repository = koin.get<VerificationRepository>()
        assertEquals("ann", runBlocking { repository.getProfile() }!!.userName)
        // The session refresh fills the one UserSession that the view models' holders share
        runBlocking { koin.get<SessionRefresher>().refresh() }
        assertEquals("ann", koin.get<UserSessionHolder>().userSession.stateFlow.value?.userName)

        SessionManager.logout(app)
        assertFalse(SessionManager.isLoggedIn(app))
        val refused = runCatching { runBlocking { repository.getProfile() } }.exceptionOrNull()
        // The 401 reaches the caller as a retrofit HttpException; runCatching captures it, and the
        // cast fails the test if any other exception type is thrown.
        assertEquals(401, (refused as HttpException).code())
    }
}
