/*
 * A suspend GET to spotify/authorize that returns the decoded GeneralGetResponse of Authorize
 * directly and throws on a non-2xx status.
 */
package com.obvadex.restful.api

import retrofit2.http.GET

import com.obvadex.restful.pojo.model.Authorize
import com.obvadex.restful.retrofit.GeneralGetResponse

interface SpotifyService {

    @GET(PATH + AUTHORIZE)
    suspend fun getAuthorize(): GeneralGetResponse<Authorize>


    companion object {
        const val PATH = "spotify"
        const val AUTHORIZE = "/authorize"

    }
}
