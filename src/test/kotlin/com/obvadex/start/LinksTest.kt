/*
 * Tests deep links, the email confirmation link, push messages and push-token registration against
 * the backend that links-data.json seeds. Each test launches the app through driver, either
 * plainly or with a URL, and signs in with the helper signIn. It then feeds link or push commands
 * through run. Each test checks the navigation destination, the on-screen texts or the backend's
 * JSON state. Destinations that a link asks for while signed out are expected only after sign-in.
 */
package com.obvadex.start

import com.obvadex.R
import com.obvadex.core.util.manager.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.OffsetDateTime

/** Deep links (M1), the email confirmation link (M2), push messages and the push token (M3, M4). */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinksTest : StartTest("/links-data.json") {

    /**
     * Signs in on the menu with the fixture's credentials, then idles 2000 before any later step
     * runs.
     */
    private fun signIn() {
        signInOnMenu("ann", "secret-1")
        run("idle:2000")
    }

    /**
     * Reads the record again from backend.state() on each call, so a condition checked repeatedly
     * sees the backend's latest changes; first throws if no user has that username.
     */
    private fun ann() = backend.state()["users"].first { it["username"].asText() == "ann" }

    @Test
    fun campaignLinkOpenedSignedOutOpensTheCampaignAfterSignIn() {
        // Launching with null starts without a link, unlike the cold start below, where the URL
        // comes with the launch itself.
        driver.launch(null)
        // The link comes while signed out, so the campaign page is expected only after the sign-in
        // that follows.
        run("idle:500", "link:https://mobile.app.example/campaigns/summer")
        signIn()
        until { destination() == R.id.campaignDetailFragment }
        until { "Summer" in driver.texts() }
    }

    @Test
    fun coldStartFromACampaignLinkSignedOutSignsInFirst() {
        driver.launch("https://mobile.app.example/campaigns/summer")
        until { destination() == R.id.signIn }
        signIn()
        until { destination() == R.id.campaignDetailFragment }
    }

    @Test
    fun campaignLinkWhileTheTokenIsDueForRefreshOpensTheCampaign() {
        driver.launch(null)
        signIn()
        // Sets the stored access-token expiry to five minutes from now; the link must still reach
        // the campaign page with the token in that state.
        SharedPreferencesManager.setAccessTokenExpiredDatetime(driver.activity, OffsetDateTime.now().plusMinutes(5).toString())
        run("link:https://mobile.app.example/campaigns/summer")
        until { destination() == R.id.campaignDetailFragment }
    }

    @Test
    fun linkTheSiteExcludesOpensTheWebPageFromHome() {
        driver.launch(null)
        signIn()
        // Going to the home tab first means the link is handled from that tab.
        run("tap:navigation_home", "idle:500", "link:https://mobile.app.example/help/faq")
        until { destination() == R.id.commonWebFragment }
        // The page's client hands the session to the app's own site alone, not to a page that a link led to.
        val web = driver.activity.findViewById<android.webkit.WebView>(R.id.webView)
        val client = shadowOf(web).webViewClient
        // A page start on another host must evaluate no JavaScript, so lastEvaluatedJavascript
        // stays null.
        client.onPageStarted(web, "https://elsewhere.example/", null)
        assertEquals(null, shadowOf(web).lastEvaluatedJavascript)
        // The same call with the app's own host must inject a script that mentions the ngStorage-
        // key.
        client.onPageStarted(web, "https://mobile.app.example/help/faq", null)
        assertTrue("ngStorage-" in shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun emailLinkConfirmsTheWaitingEmail() {
        driver.launch(null)
        signIn()
        run("link:https://mobile.app.example/users/ann/email/c0ffee42/confirm")
        // path() yields a missing node whose asBoolean is false, so the condition stays false
        // rather than throwing until the backend sets the flag and the new address shows.
        until { ann().path("email_verified").asBoolean() && driver.texts().contains("ann.new@example.com") }
        assertEquals("ann.new@example.com", ann()["email"].asText())
    }

    @Test
    fun wrongEmailTokenShowsTheAppsMessage() {
        driver.launch(null)
        signIn()
        run("link:https://mobile.app.example/users/ann/email/wrong/confirm")
        until { driver.texts().contains("You have reached the maximum number of attempts") }
        // has() checks that the field is absent altogether, not merely false.
        assertTrue(!ann().has("email_verified"))
    }

    @Test
    fun campaignPushOpensTheCampaignAndTheTabRegistersTheToken() {
        driver.launch(null)
        // The push token is given before sign-in; the final condition expects it registered under
        // the user's devices afterwards.
        driver.pushToken("push-ann-phone")
        signIn()
        // The push carries its fields as a=campaign&i=summer plus a message with markup;
        // notification then opens it.
        run("push:a=campaign&i=summer&message=<b>Summer</b> campaign", "notification")
        until { destination() == R.id.campaignDetailFragment && "A single question." in driver.texts() &&
            backend.state().path("devices").path("ann").path(0).asText() == "push-ann-phone" }
    }
}
