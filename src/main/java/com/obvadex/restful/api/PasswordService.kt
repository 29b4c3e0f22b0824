/*
 * Declares password calls: a suspend check that posts a JSON body and returns the raw response
 * body, and a form-encoded reset request by user name.
 */
package com.obvadex.restful.api

import com.google.gson.annotations.SerializedName

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import com.obvadex.restful.pojo.GeneralMessage
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall

import okhttp3.ResponseBody

interface PasswordService {

    @POST(PATH + CHECK)
    suspend fun postCheck(
        @Body
        password: Password
    ): ResponseBody

    @FormUrlEncoded
    @POST(PATH + RESET)
    fun postResetPassword(@Field("username") username: String?): MyCall<GeneralGetResponse<GeneralMessage>>


    data class Password(
        @SerializedName("password")
        val password: String?
    )

    companion object {
        const val PATH = "password"
        const val CHECK = "/check"
        const val RESET = "/reset"
    }
}
