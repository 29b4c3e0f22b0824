package com.obvadex.restful.api

import ca.Field
import ca.FormUrlEncoded
import ca.PUT
import ca.Path

import com.obvadex.restful.retrofit.MyCall

import f9.ResponseBody

interface NotificationWebService {

    /**
     * Both path segments come from the caller. enabled is sent as an Int form field, not a
     * boolean.
     */
    @FormUrlEncoded
    @PUT("notifications/{channel}/{action}")
    fun putPreferences(
        @Path("channel") channel: String,
        @Path("action") action: String,
        @Field("enabled") enabled: Int
    ): MyCall<ResponseBody>
}
