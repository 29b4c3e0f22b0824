/*
 * Confirms an email with a bodiless POST to confirm/{username}/{token}. Both path parts are
 * non-null Strings, and the result is a raw ResponseBody inside MyCall.
 */
package com.obvadex.restful.api

import retrofit2.http.POST
import retrofit2.http.Path
import com.obvadex.restful.retrofit.MyCall
import okhttp3.ResponseBody

interface ConfirmService {

    @POST(PATH + USERNAME + TOKEN)
    fun confirmEmail(
        @Path("username") username: String,
        @Path("token") token: String,
    ): MyCall<ResponseBody>

    companion object {
        const val PATH = "confirm"
        const val USERNAME = "/{username}"
        const val TOKEN = "/{token}"
    }
}
