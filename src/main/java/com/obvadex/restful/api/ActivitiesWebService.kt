/*
 * Marks an activity as read with a form-encoded PUT to activities/{id}/read, sending channel as a
 * form field. It returns a MyCall rather than suspending.
 */
package com.obvadex.restful.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT
import retrofit2.http.Path
import com.obvadex.restful.retrofit.MyCall
import okhttp3.ResponseBody

interface ActivitiesWebService {

    @FormUrlEncoded
    @PUT(PATH + ID + READ)
    fun putRead(@Path("id") id: Int, @Field("channel") channel: String): MyCall<ResponseBody>

    companion object {
        const val PATH = "activities"
        const val ID = "/{id}"
        const val READ = "/read"
    }
}
