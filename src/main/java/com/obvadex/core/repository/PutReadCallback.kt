/*
 * Maps the outcome of marking an activity as read onto Result values in the caller's LiveData.
 * Success posts the response body, which may be null for an empty response. A client error carries
 * the message from a ResponseError body. Network errors go through SpacerHelper. Server,
 * unauthenticated and unexpected failures each post a RuntimeException without a message.
 */
package com.obvadex.core.repository

import retrofit2.Response
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import java.io.IOException
import org.json.JSONObject

/**
 * Callback for [ActivityRepository.putRead]
 */
class PutReadCallback(private val result: MutableLiveData<Result<ResponseBody?>>) : MyCallback<ResponseBody> {

    override fun clientError(response: Response<*>) {
        val mapper = jacksonObjectMapper()
        var errorMsg: String?
        try {
            // The message comes from the JSON body. Any failure, including a null body, falls back
            // to response.raw().message, or null if that is empty.
            errorMsg = JSONObject(response.errorBody()!!.string()).toString().let { mapper.readValue(it, ResponseError::class.java).message }
        } catch (e: Exception) {
            // raw().message is the HTTP status line's reason phrase, which can be empty.
            errorMsg = response.raw().message.takeUnless { TextUtils.isEmpty(it) }
        }
        result.postValue(Result.Error(RuntimeException(errorMsg)))
    }

    override fun networkError(e: IOException) {
        SpacerHelper.postError(e, result)
    }

    override fun serverError(response: Response<*>) {
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun success(response: Response<ResponseBody>) {
        result.postValue(Result.Success(response.body()))
    }

    /**
     * This callback also handles the unauthenticated case, posting the same message-less error as
     * a server failure.
     */
    override fun unauthenticated(response: Response<*>) {
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun unexpectedError(t: Throwable) {
        result.postValue(Result.Error(RuntimeException()))
    }
}
