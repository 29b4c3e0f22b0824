/*
 * Sends the postForgot request of UsernameWebService and exposes its outcome as LiveData of
 * Result. postForgot posts Loading to a fresh MutableLiveData, forwards the email, country code
 * and phone, and enqueues the call. The MyCallback handlers post Success with the raw ResponseBody
 * or an Error, and network failures are passed to SpacerHelper.postError.
 */
package com.obvadex.core.repository

import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.UsernameWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

object UserNameRepository {
    /**
     * All three parameters are nullable and are passed through unchanged, so the service call
     * receives whichever of them the caller supplies.
     */
    fun postForgot(email: String?, countryCode: String?, phone: String?): LiveData<Result<ResponseBody>> {
        val result = MutableLiveData<Result<ResponseBody>>()

        result.postValue(Result.Loading)

        val service = ObvadexServiceGenerator.createService(UsernameWebService::class.java)

        val call = service.postForgot(email, countryCode, phone)

        call.enqueue(object : MyCallback<ResponseBody> {
            override fun success(response: Response<ResponseBody>) {
                result.postValue(Result.Success(response.body()!!))
            }

            override fun unauthenticated(response: Response<*>) {

            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                var message: String? = null
                try {
                    // The error text comes from the message property of ResponseError, after
                    // JSONObject has checked that the body is valid JSON.
                    val responseError = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    message = responseError.message
                    if (message == null) {
                        message = null
                    }
                } catch (e: IOException) {
                    message = null
                } catch (e: JSONException) {
                    message = null
                }

                // Any parse failure leaves message null, giving an Error with no message.
                result.postValue(Result.Error(RuntimeException(message)))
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
        })

        return result
    }
}
