package com.obvadex.restful.api

import ca.Field
import ca.FormUrlEncoded
import ca.POST

import com.obvadex.restful.retrofit.MyCall

import f9.ResponseBody

interface RegisterWebService {

    /**
     * Uses the same nested phone keys as MeWebService.putPhone, and the signup language goes along
     * as a form field.
     */
    @FormUrlEncoded
    @POST("register")
    fun register(
        @Field("username") userName : String,
        @Field("phone[country_code]") countryCode : String,
        @Field("phone[phone_number]") phoneNumber : String,
        @Field("password") password : String,
        @Field("language") language : String
    ) : MyCall<ResponseBody>
}
