/*
 * Registers and removes a push token at devices/{push_token}, with the token carried in the path
 * for both calls. Registration is a form-encoded POST that adds type and provider fields. Removal
 * is a DELETE with no body.
 */
package com.obvadex.restful.api

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import com.obvadex.restful.retrofit.MyCall
import okhttp3.ResponseBody

interface DevicesWebService {

    @FormUrlEncoded
    @POST(PATH)
    fun registerPushService(
        @Path("push_token") pushToken: String?,
        @Field("type") type: String,
        @Field("provider") provider: String,
    ): MyCall<ResponseBody>

    @DELETE(PATH)
    fun unRegisterPushService(@Path("push_token") pushToken: String?): MyCall<ResponseBody>

    companion object {
        // The path is a single constant with the placeholder inside it, so both calls resolve to
        // the same URL for a given token.
        const val PATH = "devices/{push_token}"
    }
}
