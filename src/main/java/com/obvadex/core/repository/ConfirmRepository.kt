/*
 * Verifies a phone number by posting a username and token through ConfirmWebService and exposing
 * the outcome as a LiveData of Result. Loading is posted first and the call is enqueued. The
 * returned LiveData later gets Success with the body, or an Error from each failure callback,
 * except network failures, which go to SpacerHelper.postError.
 */
package com.obvadex.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.ConfirmWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

object ConfirmRepository {
    /**
     * A null username or token is passed to the service unchanged, because no check is made here.
     */
    fun postVerifyPhone(username: String?, token: String?): LiveData<Result<ResponseBody>> {
        val data = MutableLiveData<Result<ResponseBody>>()
        data.postValue(Result.Loading)
        val call = ObvadexServiceGenerator.createService(ConfirmWebService::class.java)
                .postVerifyPhone(username, token)
        val myCallback = object : MyCallback<ResponseBody> {
            override fun clientError(response: Response<*>) {
                var error: String? = null
                try {
                    val jsonObject = JSONObject(response.errorBody()!!.string())
                    val mapper = ObjectMapper()
                    val res = mapper.readValue<ResponseError>(jsonObject.toString(), ResponseError::class.java)
                    // Only the message field is read here, not errorMessage. If the parsed
                    // ResponseError has message "Code expired", the posted RuntimeException
                    // carries that text; otherwise its message is null.
                    error = res.message
                } catch (e: IOException) {
                } catch (e: JSONException) {
                }
                data.postValue(Result.Error(RuntimeException(error)))
            }

            // An error is posted here so observers leave the Loading value.
            override fun unauthenticated(response: Response<*>) {
                data.postValue(Result.Error(RuntimeException()))
            }

            override fun success(response: Response<ResponseBody>) {
                data.postValue(Result.Success(response.body()!!))
            }

            override fun networkError(e: IOException) {
                SpacerHelper.postError(e, data)
            }

            override fun unexpectedError(t: Throwable) {
                data.postValue(Result.Error(RuntimeException()))
            }

            override fun serverError(response: Response<*>) {
                data.postValue(Result.Error(RuntimeException()))
            }
        }
        call.enqueue(myCallback)
        return data
    }
}
