/*
 * Declares one form POST to username/forgot that sends an email and a phone number as bracketed
 * country_code and phone_number fields; Retrofit leaves null arguments out of the body.
 */
package com.obvadex.restful.api

import com.obvadex.restful.retrofit.MyCall
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UsernameWebService {
    @FormUrlEncoded
    @POST(PATH + FORGET)
    fun postForgot(
            @Field("email") email: String?,
            @Field("phone[country_code]") countryCode: String?,
            @Field("phone[phone_number]") phone: String?
    ): MyCall<ResponseBody>

    companion object {
        const val PATH = "username"
        const val FORGET = "/forgot"
    }
}
