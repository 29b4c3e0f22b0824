package com.obvadex.restful.api

import S3.SerializedName

import ca.Body
import ca.Field
import ca.FormUrlEncoded
import ca.POST

import com.obvadex.restful.pojo.GeneralMessage
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall

import f9.ResponseBody

interface PasswordService {

    /**
     * Sent as a JSON body {"password": ...} built from Password, not as a form.
     */
    @POST(PATH + CHECK)
    suspend fun postCheck(
        @Body
        password: Password
    ): ResponseBody

    /**
     * A null username leaves the username field out.
     */
    @FormUrlEncoded
    @POST(PATH + RESET)
    fun postResetPassword(@Field("username") username: String?): MyCall<GeneralGetResponse<GeneralMessage>>


    data class Password(
        @SerializedName("password")
        val password: String
    )

    companion object {
        const val PATH = "password"
        const val CHECK = "/check"
        const val RESET = "/reset"
    }
}
