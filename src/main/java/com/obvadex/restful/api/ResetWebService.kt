package com.obvadex.restful.api

import ca.Field
import ca.FormUrlEncoded
import ca.POST
import ca.Path

import f9.ResponseBody

interface ResetWebService {

    /**
     * username and token go into the URL, for example reset/alice/abc123. Only the password is in
     * the form body.
     */
    @FormUrlEncoded
    @POST("$PATH$USERNAME$TOKEN")
    suspend fun postReset(
        @Path("username")
        username: String,
        @Path("token")
        token: String,
        @Field("password")
        password: String
    ): ResponseBody

    companion object {
        const val PATH = "reset"
        const val USERNAME = "/{username}"
        const val TOKEN = "/{token}"

    }
}
