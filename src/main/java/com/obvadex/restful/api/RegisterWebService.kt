/*
 * Sends one form POST to register; the phone parts use bracket names, and any null argument is
 * left out of the body.
 */
package com.obvadex.restful.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import com.obvadex.restful.retrofit.MyCall

import okhttp3.ResponseBody

interface RegisterWebService {

    @FormUrlEncoded
    @POST("register")
    fun register(
        @Field("username") userName : String?,
        @Field("phone[country_code]") countryCode : String?,
        @Field("phone[phone_number]") phoneNumber : String?,
        @Field("password") password : String?,
        @Field("language") language : String?
    ) : MyCall<ResponseBody>
}
