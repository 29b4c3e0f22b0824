/*
 * Posts the password to reset/{username}/{token}, a path joined from the three constants. As a
 * suspend call, it returns the body or throws on a non-2xx status.
 */
package com.obvadex.restful.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

import okhttp3.ResponseBody

interface ResetWebService {

    @FormUrlEncoded
    @POST("$PATH$USERNAME$TOKEN")
    suspend fun postReset(
        @Path("username")
        username: String?,
        @Path("token")
        token: String?,
        @Field("password")
        password: String?
    ): ResponseBody

    companion object {
        const val PATH = "reset"
        const val USERNAME = "/{username}"
        const val TOKEN = "/{token}"

    }
}
