/*
 * Confirms an email address by sending a username and token through ConfirmService and reporting
 * the outcome as a LiveData of Result. The method posts Loading, enqueues the call and returns at
 * once. Each MyCallback override except networkError then posts one final Success or Error to that
 * same LiveData; networkError hands it to SpacerHelper.postError instead. Since postValue keeps
 * only the latest pending value, a fast reply can replace Loading before any observer sees it.
 */
package com.obvadex.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.ConfirmService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state. Each call asks ObvadexServiceGenerator for a service and returns a fresh LiveData,
 * so callers must observe the instance they get back.
 */
object ConfirmEmailRepository {
    fun confirmEmail(username: String, token: String): LiveData<Result<ResponseBody>> {
        val data = MutableLiveData<Result<ResponseBody>>()
        data.postValue(Result.Loading)

        val call = ObvadexServiceGenerator.createService(ConfirmService::class.java).confirmEmail(username, token)
        val myCallback = object : MyCallback<ResponseBody> {
            override fun success(response: Response<ResponseBody>) {
                // When success receives a response with no body, the result is still an Error. It
                // wraps a plain Exception rather than a RuntimeException, so observers that check
                // the exception type will see a difference.
                if (response.body() != null) {
                    data.postValue(Result.Success(response.body()!!))
                } else {
                    data.postValue(Result.Error(Exception()))
                }
            }

            override fun clientError(response: Response<*>) {
                var error: String? = null
                val errorBody = response.errorBody()
                // Without an error body nothing is parsed, and the error below carries a null message.
                if (errorBody != null) {
                    try {
                        // string() consumes the error body, so it can be read only once.
                        // JSONObject throws JSONException for text that is not a JSON object, and
                        // Jackson parse failures are IOExceptions, so either failure leaves error
                        // null.
                        val jsonObject = JSONObject(errorBody.string())
                        val mapper = ObjectMapper()
                        val res = mapper.readValue<ResponseError>(jsonObject.toString(), ResponseError::class.java)
                        error = res.errorMessage ?: null
                    } catch (e: IOException) {
                    } catch (e: JSONException) {
                    }
                }

                // If the parsed ResponseError has errorMessage "Invalid token", the
                // RuntimeException carries that text. Otherwise its message is null.
                data.postValue(Result.Error(RuntimeException(error)))
            }

            override fun serverError(response: Response<*>) {
                data.postValue(Result.Error(RuntimeException()))
            }

            override fun unexpectedError(t: Throwable) {
                data.postValue(Result.Error(RuntimeException()))
            }

            override fun networkError(e: IOException) {
                SpacerHelper.postError(e, data)
            }
        }
        call.enqueue(myCallback)

        return data
    }
}
