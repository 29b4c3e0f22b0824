/*
 * Declares Retrofit GET calls for a user's playlists and a playlist's tracks, each returning the
 * unparsed body as a Call that the caller must run and parse.
 */
package com.obvadex.restful.spotify

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SpotifyPlaylistService {

    companion object {
        const val PATH = "playlists"

        const val USER_PATH = "users"

        const val USER_ID = "/{user_id}"

        const val PLAYLISTS = "/$PATH"

        const val PLAYLIST_ID = "/{playlist_id}"

        const val TRACKS = "/tracks"
    }

    /**
     * The path is relative to the Retrofit base URL, so userId abc requests users/abc/playlists.
     */
    @GET("$USER_PATH$USER_ID$PLAYLISTS")
    fun getUserPlaylists(@Path("user_id") userId: String): Call<ResponseBody>

    @GET("$PATH$PLAYLIST_ID$TRACKS")
    fun getPlaylistItems(@Path("playlist_id") playlistId: String): Call<ResponseBody>
}
