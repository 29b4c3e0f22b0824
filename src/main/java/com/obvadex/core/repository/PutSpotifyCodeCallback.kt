/*
 * Reports the outcome of sending a code through MeRepository.putSpotifyCode to its LiveData.
 * Unlike most of the other callbacks, it tolerates missing bodies. An empty success body is posted
 * as Success(null), and a client error without an error body is posted at once rather than being
 * parsed. Other failures post a Result.Error without text, except network errors, which go to
 * SpacerHelper.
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

internal class PutSpotifyCodeCallback(private val result: MutableLiveData<Result<ResponseBody?>>) :
    MyCallback<ResponseBody> {
    override fun success(response: Response<ResponseBody>) {
        // Both branches post Success; a null body changes only the payload.
        val body: ResponseBody? = response.body()
        if (body == null) {
            result.postValue(Result.Success(null))
        } else {
            result.postValue(Result.Success(body))
        }
    }

    override fun unauthenticated(response: Response<*>) {
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun clientError(response: Response<*>) {
        // MyCallback's clientError runs first; this override then posts the error itself.
        super.clientError(response)
        var errorMessage: String? = null
        try {
            val mapper = ObjectMapper()
            val errorBody: ResponseBody? = response.errorBody()
            // Without an error body, it posts an error with an empty message and returns, which
            // skips the final post.
            if (errorBody == null) {
                result.postValue(Result.Error(RuntimeException("")))
                return
            }
            val jsonObject = JSONObject(errorBody.string())
            val responseError = mapper.readValue(jsonObject.toString(), ResponseError::class.java)
            // errorMessage is used; message is ignored.
            errorMessage = responseError.errorMessage
        } catch (e: IOException) {
            // handle failure to read error
        } catch (e: JSONException) {
            // handle failure to read error
        }
        result.postValue(Result.Error(RuntimeException(errorMessage)))
    }

    override fun serverError(response: Response<*>) {
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun unexpectedError(t: Throwable) {
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun networkError(e: IOException) {
        SpacerHelper.postError(e, result)
    }
}
