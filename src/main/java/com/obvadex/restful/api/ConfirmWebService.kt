/*
 * Verifies a phone number with a POST to confirm/sms/{username}/{token}, where the sms segment
 * comes before the username. The parameters are nullable, but Retrofit throws when a path
 * parameter value is null.
 */
package com.obvadex.restful.api

import retrofit2.http.POST
import retrofit2.http.Path
import com.obvadex.restful.retrofit.MyCall
import okhttp3.ResponseBody

interface ConfirmWebService {

    @POST(PATH + SMS + USERNAME + TOKEN)
    fun postVerifyPhone(
        @Path("username") username: String?,
        @Path("token") token: String?,
    ): MyCall<ResponseBody>

    companion object {
        const val PATH = "confirm"
        const val USERNAME = "/{username}"
        const val TOKEN = "/{token}"
        const val SMS = "/sms"
    }
}
