/*
 * Posts the result of resending a verification code, requested by MeRepository.resendVerifyCode,
 * into the LiveData it was given, which already holds Loading. Success carries the raw body. Only
 * client errors carry server text, taken from the message field of ResponseError.
 */
package com.obvadex.core.repository

import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

internal class ResendVerifyCodeCallback(private val result: MutableLiveData<Result<ResponseBody>>) :
    MyCallback<ResponseBody> {
    override fun success(response: Response<ResponseBody>) {
        // Requires a body on success, since the Result type is non-null.
        result.postValue(Result.Success(response.body()!!))
    }

    override fun unauthenticated(response: Response<*>) {
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun clientError(response: Response<*>) {
        var errorMessage: String? = null
        try {
            val mapper = ObjectMapper()
            // string() consumes the body, so it cannot be read again elsewhere.
            val jsonObject: JSONObject = JSONObject(response.errorBody()!!.string())
            val responseError: ResponseError = mapper.readValue(jsonObject.toString(), ResponseError::class.java)
            // For a ResponseError whose message is "Too many requests", observers get an exception
            // with that text.
            errorMessage = responseError.message
        } catch (e: IOException) {
            // handle failure to read error
        } catch (e: JSONException) {
            // handle failure to read error
        }
        result.postValue(Result.Error(RuntimeException(errorMessage)))
    }

    override fun serverError(response: Response<*>) {
        // Status and body are ignored, and the error has no message.
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun unexpectedError(t: Throwable) {
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun networkError(e: IOException) {
        SpacerHelper.postError(e, result)
    }
}
