package com.obvadex.start

import androidx.lifecycle.MutableLiveData
import app.music.AddTracksToPlaylist
import app.music.LoadPlaylists
import app.music.PausePlayback
import app.music.PlaylistLoader
import app.music.SaveItemTask
import app.music.ToggleTrackLiked
import com.obvadex.R
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import spotify.models.PlaylistResponse
import spotify.models.UserProfile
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
    private fun signIn() {
        PlaylistLoader.loadingState.value = false
        PlaylistLoader.apiClient = null
        driver.launch(null)
        signInOnMenu("maya", "maya-pass")
        driver.perform("idle:1500")
    }

    private fun connect(code: String) {
        signIn()
        listOf("link:https://mobile.app.example/spotify/connect?code=$code", "idle:2500").forEach(driver::perform)
    }

    @Test
    fun connectLinkGivesTheAppASpotifyClient() {
        connect("AQD7tZ3Kq9maya")
        until { PlaylistLoader.apiClient != null }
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

    /** J1 from a campaign that requires Spotify: its card opens Spotify's login page; once the account is connected, the app opens the campaign again, which now qualifies. */
    @Test
    fun aCampaignsSpotifyLoginLeadsBackToTheCampaign() {
        signIn()
        listOf("link:https://mobile.app.example/campaigns/tune-club", "idle:3500", "tap:connectCard", "idle:1000", "spotify:maya.s=spot-maya").forEach(driver::perform)
        until { "Join this campaign now?" in driver.texts() }
        assertTrue(backend.state()["spotify_tokens"].has("maya"))
    }

    /** The value the task posted (posted values land on the main looper). */
    private fun <T> MutableLiveData<T>.now(): T? {
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    /** J2, J3: the connected client's playlists, likes, pause, adding a track and a new playlist land in Spotify's stand-in; a playlist of another user refuses the track. */
    @Test
    fun musicTasksChangeSpotifysState() = runBlocking {
        connect("AQD7tZ3Kq9maya")
        until { PlaylistLoader.apiClient != null }
        val api = PlaylistLoader.apiClient!!
        val playlists = MutableLiveData<List<PlaylistResponse>?>()
        LoadPlaylists(api, playlists)()
        assertEquals(listOf("Morning Mix", "Road Trip"), playlists.now()!!.map { it.name })
        val liked = MutableLiveData<Boolean?>()
        ToggleTrackLiked(api, "7ouMYWpwJ422jRcDASZB7P", liked)()
        assertEquals(false, liked.now())
        ToggleTrackLiked(api, "1301WleyT98MSxVHPZCA6M", liked)()
        assertEquals(true, liked.now())
        PausePlayback(api)()
        val track = UserProfile("1301WleyT98MSxVHPZCA6M", "Typhoon Signal", "spotify:track:1301WleyT98MSxVHPZCA6M", null)
        val added = MutableLiveData<Boolean>()
        AddTracksToPlaylist(api, "5ABHKGoOzxkaa28ttQV9sE", track, added)()
        assertEquals(true, added.now())
        AddTracksToPlaylist(api, "2zTq4TPn6vLk8ZV1b9uAdr", track, added)()
        assertEquals(false, added.now())
        SaveItemTask(api, "Votes", added)()
        val spotify = backend.state()["spotify"]
        assertEquals("[\"1301WleyT98MSxVHPZCA6M\"]", spotify["saved"]["maya.s"].toString())
        assertEquals("pause", spotify["player"][0]["action"].asText())
        val byName = spotify["playlists"].associateBy { it["name"].asText() }
        assertEquals("[\"1301WleyT98MSxVHPZCA6M\"]", byName["Road Trip"]!!["tracks"].toString())
        assertEquals(2, byName["Campaign Picks"]!!["tracks"].size())
        assertEquals("maya.s", byName["Votes"]!!["owner"].asText())
    }

    /** Steps after J1's connect: the campaign question at LINK's campaign. */
    private fun question(token: String, vararg steps: String) {
        connect("AQD7tZ3Kq9maya")
        (listOf("link:https://mobile.app.example/campaigns/$token", "idle:2000", "tap:Confirm", "idle:2000") + steps).forEach(driver::perform)
    }

    /** J2: the question's like button likes the track in Spotify, and unlikes it when pressed again. */
    @Test
    fun likeButtonLikesAndUnlikesTheTrack() {
        question("music-week", "tap:coverImage")
        until { backend.state()["spotify"]["saved"]["maya.s"].toString() == "[\"7ouMYWpwJ422jRcDASZB7P\",\"4uLU6hMCjMI75M1A2tKUQC\"]" }
        driver.perform("tap:coverImage")
        until { backend.state()["spotify"]["saved"]["maya.s"].toString() == "[\"7ouMYWpwJ422jRcDASZB7P\"]" }
    }

    /** The campaign's question screen on show. */
    private fun questionScreen() = androidx.fragment.app.FragmentManager.findFragment<androidx.fragment.app.Fragment>(driver.activity.findViewById(R.id.nav_host_fragment))
        .childFragmentManager.primaryNavigationFragment as CampaignQuestionFragment

    /** J2: the question's web player plays the track in Spotify and pauses it; played for the question's timeout, the question counts as heard. */
    @Test
    fun webPlayerPlaysAndPausesTheTrack() {
        question("music-week", "spotify-player:play", "idle:2000")
        val fragment = questionScreen()
        assertFalse(fragment.viewModel.questions.value!!.single().didHear)
        listOf("idle:4500", "spotify-player:pause").forEach(driver::perform)
        assertTrue(fragment.viewModel.questions.value!!.single().didHear)
        until { backend.state()["spotify"]["player"].map { it["action"].asText() } == listOf("play", "pause") }
        val player = backend.state()["spotify"]["player"]
        assertEquals("[\"spotify:track:4uLU6hMCjMI75M1A2tKUQC\"]", player[0]["track"].toString())
    }

    /** J2: a track played and left is not heard on its page opened again: that page's listening timer starts anew. */
    @Test
    fun aTrackPageOpenedAgainCountsOnlyItsNewListening() {
        question("music-pair", "tap:Tea", "tap:nextButton", "idle:2000", "spotify-player:play", "idle:1500", "tap:skipButton",
            "idle:1500", "tap:nextButton", "idle:8000")
        val fragment = questionScreen()
        assertFalse(fragment.viewModel.questions.value!!.last().didHear)
    }

    /** J3: the playlist sheet adds the question's track to a playlist, and its new-playlist sheet creates one. */
    @Test
    fun playlistSheetsAddTheTrackAndCreateAPlaylist() {
        question("playlist-week", "tap:imageIcon", "idle:1500", "tap:Road Trip", "idle:1500", "tap:imageIcon", "idle:1500",
            "tap:card", "idle:500", "type:editText=Ferry Songs", "tap:createCard")
        until { backend.state()["spotify"]["playlists"].any { it["name"].asText() == "Ferry Songs" } }
        assertTrue("Ferry Songs" in driver.texts())
        val byName = backend.state()["spotify"]["playlists"].associateBy { it["name"].asText() }
        assertEquals("[\"4uLU6hMCjMI75M1A2tKUQC\"]", byName["Road Trip"]!!["tracks"].toString())
        assertEquals("maya.s", byName["Ferry Songs"]!!["owner"].asText())
    }

    /** J3: both playlist sheets, recreated by Android on a rotation, close, and the question stays. */
    @Test
    fun playlistSheetsCloseWhenTheScreenIsRecreated() {
        question("playlist-week", "tap:imageIcon", "idle:1500", "tap:card", "idle:500")
        driver.controller.recreate()
        driver.perform("idle:500")
        assertTrue(driver.texts().toString(), "Add to playlist" !in driver.texts() && R.id.campaignQuestionFragment == destination())
    }
}
