/*
 * Loads theme assets from ThemeWebService. getAvatars posts Loading to a fresh MutableLiveData and
 * translates each MyCallback outcome into Success or Error, passing network failures to
 * SpacerHelper.postError. getBackgrounds instead enqueues its request with a callback supplied by
 * the caller. It therefore returns nothing, and all handling of the outcome stays with that
 * caller.
 */
package com.obvadex.core.repository

import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.ThemeWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.BackgroundImage
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

object ThemeRepository {

    fun getAvatars(): LiveData<Result<List<String>?>> {
        val result = MutableLiveData<Result<List<String>?>>()

        result.postValue(Result.Loading)

        val service = ObvadexServiceGenerator.createService(ThemeWebService::class.java)
        val call = service.getAvatars()
        call.enqueue(object : MyCallback<GeneralGetResponse<List<String>>> {
            override fun success(response: Response<GeneralGetResponse<List<String>>>) {
                // Observers receive only the data list from the GeneralGetResponse envelope.
                result.postValue(Result.Success(response.body()!!.data))
            }

            override fun unauthenticated(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                var errorMessage: String? = null
                try {
                    // The body passes through JSONObject first, so invalid JSON fails with
                    // JSONException before Jackson maps it. This handler takes the message
                    // property of ResponseError.
                    val responseError = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    errorMessage = responseError.message
                    if (errorMessage == null) {
                        errorMessage = null
                    }
                } catch (e: IOException) {
                    errorMessage = null
                } catch (e: JSONException) {
                    errorMessage = null
                }

                // Both kinds of parse failure fall through to an Error with a null message.
                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun serverError(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun unexpectedError(t: Throwable) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun networkError(e: IOException) {
                // SpacerHelper.postError receives both the exception and the LiveData, so it
                // decides what value observers get when the network fails.
                SpacerHelper.postError(e, result)
            }
        })

        return result
    }

    /**
     * Each call builds a new service proxy and enqueues a single request; the caller's callback
     * receives the raw outcome.
     */
    fun getBackgrounds(callback: MyCallback<GeneralGetResponse<List<BackgroundImage>>>) {
        val service = ObvadexServiceGenerator.createService(ThemeWebService::class.java)
        val call = service.getBackgrounds()
        call.enqueue(callback)
    }
}
