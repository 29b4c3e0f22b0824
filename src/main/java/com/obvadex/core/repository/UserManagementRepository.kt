/*
 * Sends an account-closing request with the given password through CloseService and reports the
 * outcome as LiveData of Result. closeAccount posts Loading to a new MutableLiveData and enqueues
 * the call. Each MyCallback handler then posts Success with the raw ResponseBody or an Error, and
 * network failures are left to SpacerHelper.postError. The Result type here is non-null, so the
 * success path depends on the response carrying a body.
 */
package com.obvadex.core.repository

import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.CloseService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

object UserManagementRepository {
    fun closeAccount(password: String): LiveData<Result<ResponseBody>> {
        val result = MutableLiveData<Result<ResponseBody>>()
        result.postValue(Result.Loading)

        val service = ObvadexServiceGenerator.createService(CloseService::class.java)
        // The password goes straight to the service method; CloseService determines how it is
        // placed in the request.
        val call = service.closeAccount(password)

        call.enqueue(object : MyCallback<ResponseBody> {
            override fun success(response: Response<ResponseBody>) {
                // The ResponseBody is handed to observers unread, and whichever observer reads it
                // consumes it.
                result.postValue(Result.Success(response.body()!!))
            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                var errorMessage: String? = null
                try {
                    // Parsing goes through JSONObject and then Jackson; a malformed body or a
                    // mapping failure is caught below and yields a null message.
                    val responseError = mapper.readValue(
                            JSONObject(response.errorBody()!!.string()).toString(),
                            ResponseError::class.java
                    )
                    errorMessage = responseError.errorMessage
                } catch (e: IOException) {
                    errorMessage = null
                } catch (e: JSONException) {
                    errorMessage = null
                }
                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun serverError(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun unauthenticated(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun unexpectedError(t: Throwable) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun networkError(e: IOException) {
                SpacerHelper.postError(e, result)
            }
        })

        return result
    }
}
