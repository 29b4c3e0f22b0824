/*
 * Toggles one preference; for example, putPreferences("a", "b", 1) sends PUT notifications/a/b
 * with the form body enabled=1.
 */
package com.obvadex.restful.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT
import retrofit2.http.Path

import com.obvadex.restful.retrofit.MyCall

import okhttp3.ResponseBody

interface NotificationWebService {

    @FormUrlEncoded
    @PUT("notifications/{channel}/{action}")
    fun putPreferences(
        @Path("channel") channel: String?,
        @Path("action") action: String?,
        @Field("enabled") enabled: Int
    ): MyCall<ResponseBody>
}
