/*
 * Handles the outcome of a refresh-token request by posting Result values to the caller's
 * LiveData. Success posts the new token body, which may be null. Network errors go through
 * SpacerHelper. Server and unexpected failures post a message-less RuntimeException. Client errors
 * are wrapped in IllegalStateException instead, so an observer can tell a rejected refresh token
 * apart by exception type.
 */
package com.obvadex.core.repository

import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.obvadex.restful.pojo.error.UserAuthenticationError
import com.obvadex.restful.pojo.response.GetUserTokenResponse
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.MyCallback
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Callback for [refreshToken]
 */
internal class RefreshTokenCallback(
    private val result: MutableLiveData<Result<GetUserTokenResponse?>>
) : MyCallback<GetUserTokenResponse> {

    override fun clientError(response: Response<*>) {
        val mapper = jacksonObjectMapper()
        var errorMsg: String?
        try {
            // Only errorDescription is used, with no fallback to message, so a body without it
            // gives an exception with a null message.
            errorMsg = JSONObject(response.errorBody()!!.string()).toString()
                .let { mapper.readValue(it, UserAuthenticationError::class.java).errorDescription }
        } catch (e: IOException) {
            errorMsg = e.localizedMessage
        } catch (e: JSONException) {
            errorMsg = e.localizedMessage
        }
        result.postValue(Result.Error(IllegalStateException(errorMsg)))
    }

    override fun networkError(e: IOException) {
        SpacerHelper.postError(e, result)
    }

    override fun serverError(response: Response<*>) {
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun success(response: Response<GetUserTokenResponse>) {
        result.postValue(Result.Success(response.body()))
    }

    override fun unexpectedError(t: Throwable) {
        result.postValue(Result.Error(RuntimeException()))
    }
}
