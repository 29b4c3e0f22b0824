/*
 * Turns the outcome of a token request into Result values posted to the LiveData the caller
 * supplies. Success posts the body, which may be null. A client error posts an error carrying the
 * server's description. Network errors are handed to SpacerHelper, and server or unexpected
 * failures post a message-less RuntimeException. postValue lets any of these run off the main
 * thread.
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
 * Callback for [getUserToken]
 */
internal class GetTokenCallback(
    private val result: MutableLiveData<Result<GetUserTokenResponse?>>
) : MyCallback<GetUserTokenResponse> {
    override fun clientError(response: Response<*>) {
        val mapper = jacksonObjectMapper()
        var errorMsg: String?
        try {
            // The body is parsed, re-serialized and mapped to UserAuthenticationError, and
            // errorDescription wins over message. Jackson's mapping exceptions are IOExceptions,
            // so they land in the first catch too.
            errorMsg = JSONObject(response.errorBody()!!.string()).toString()
                .let { mapper.readValue(it, UserAuthenticationError::class.java).run { errorDescription ?: message } }
        } catch (e: IOException) {
            errorMsg = e.localizedMessage
        } catch (e: JSONException) {
            errorMsg = e.localizedMessage
        }
        result.postValue(Result.Error(RuntimeException(errorMsg)))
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
