package com.obvadex.start

import app.music.PlaylistLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** J1: the spotify/connect link with the code that Spotify's login gave hands it to the backend, which gets the token the app's Web API client then uses. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpotifyTest : StartTest("/spotify-data.json") {
    private fun connect(code: String) {
        PlaylistLoader.loadingState.value = false
        PlaylistLoader.apiClient = null
        driver.launch(null)
        listOf("idle:500", "type:passwordInput=maya", "type:emailInput=maya-pass", "tap:Sign in", "idle:1500",
            "link:https://mobile.app.example/spotify/connect?code=$code", "idle:2500").forEach(driver::perform)
    }

    @Test
    fun connectLinkGivesTheAppASpotifyClient() {
        connect("AQD7tZ3Kq9maya")
        assertEquals("maya", backend.state()["spotify_tokens"].fieldNames().next())
        assertEquals(true, PlaylistLoader.loadingFlow.value)
        assertTrue(PlaylistLoader.accessToken == backend.state()["spotify_tokens"]["maya"]["access_token"].asText())
    }

    @Test
    fun unknownCodeConnectsNothing() {
        connect("not-issued")
        assertFalse(backend.state()["spotify_tokens"].has("maya"))
        assertEquals(null, PlaylistLoader.apiClient)
    }
}
