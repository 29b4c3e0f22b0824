/*
 * Registers a user through RegisterWebService and exposes the outcome as a LiveData of Result that
 * starts at Loading and is then updated from the MyCallback branches. Only username, password and
 * language are supplied; the other two register arguments are sent as null.
 */
package com.obvadex.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.RegisterWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.MyCallback

import retrofit2.Response

import okhttp3.ResponseBody

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

object RegisterRepository {
    fun postRegister(username: String?,
                     password: String?, language: String?): LiveData<Result<ResponseBody>> {
        val loading = MutableLiveData<Result<ResponseBody>>()
        loading.postValue(Result.Loading)
        val register = ObvadexServiceGenerator.createService(
                RegisterWebService::class.java
        )
        register
                .register(username, null, null, password, language).enqueue(object : MyCallback<ResponseBody> {
            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                var errorMessage: String? = null
                try {
                    // Reads errorMessage, not message as the password reset does; an IOException
                    // or JSONException while parsing leaves it null, and a RuntimeException
                    // without text is posted. A null errorBody is not caught.
                    errorMessage = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java).errorMessage
                } catch (ignored: IOException) {
                } catch (ignored: JSONException) {
                }
                val e = RuntimeException(errorMessage)
                loading.postValue(Result.Error(e))
            }

            override fun unexpectedError(t: Throwable) {
                // This branch and serverError both discard the detail and post a bare
                // RuntimeException.
                val e = RuntimeException()
                loading.postValue(Result.Error(e))
            }

            override fun serverError(response: Response<*>) {
                val e = RuntimeException()
                loading.postValue(Result.Error(e))
            }

            override fun unauthenticated(response: Response<*>) {
            }

            override fun success(response: Response<ResponseBody>) {
                val result: Result<ResponseBody> = Result.Success(response.body()!!)
                loading.postValue(result)
            }

            override fun networkError(e: IOException) {
                // The IOException itself is posted, so observers can tell network failures from
                // the RuntimeException cases above.
                loading.postValue(Result.Error(e))
            }
        })
        return loading
    }
}
