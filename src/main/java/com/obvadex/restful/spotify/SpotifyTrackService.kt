/*
 * Declares one Retrofit GET call that fetches a track by ID as an unparsed body, so ID 42 requests
 * tracks/42.
 */
package com.obvadex.restful.spotify

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SpotifyTrackService {

    companion object {
        const val PATH = "tracks"

        const val TRACK_ID = "/{track_id}"
    }

    @GET("$PATH$TRACK_ID")
    fun getTrack(@Path("track_id") trackId: String): Call<ResponseBody>
}
