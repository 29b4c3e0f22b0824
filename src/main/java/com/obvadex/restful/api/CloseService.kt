/*
 * Closes the account with a form-encoded POST to "close", sending the current field. The response
 * body comes back unparsed as a ResponseBody.
 */
package com.obvadex.restful.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.obvadex.restful.retrofit.MyCall
import okhttp3.ResponseBody

interface CloseService {

    @FormUrlEncoded
    @POST(PATH)
    fun closeAccount(@Field("current") current: String): MyCall<ResponseBody>

    companion object {
        const val PATH = "close"
    }
}
