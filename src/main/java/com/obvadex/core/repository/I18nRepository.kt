/*
 * Loads a translation table from a caller-supplied URL as a map of string keys to string values.
 * The result is exposed as LiveData that posts Loading and then the outcome reported through a
 * MyCallback. Client errors are parsed for a message the same way as in the other repositories,
 * and network errors go to SpacerHelper.postError with the LiveData.
 */
package com.obvadex.core.repository

import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.I18nWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.MyCallback
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException

object I18nRepository {

    /**
     * fileUrl is handed to getLocaleJsonFile as it is, and each call creates its own LiveData and
     * request.
     */
    fun fetchLocaleMap(fileUrl: String?): LiveData<Result<Map<String, String>?>> =
        MutableLiveData<Result<Map<String, String>?>>().apply {
            postValue(Result.Loading)
            ObvadexServiceGenerator.createService(
                I18nWebService::class.java
            ).getLocaleJsonFile(fileUrl).enqueue(
                object : MyCallback<Map<String, String>> {
                    override fun success(response: Response<Map<String, String>>) {
                        // The body is posted without a null check, so an empty success gives
                        // Success(null), which the nullable map type allows.
                        postValue(Result.Success(response.body()))
                    }

                    override fun clientError(response: Response<*>) {
                        val errorResponse = response.errorBody()!!.run {
                            try {
                                ObjectMapper().readValue(
                                    JSONObject(string()).toString(),
                                    ResponseError::class.java
                                ).run { errorMessage ?: message }
                            } catch (e: IOException) {
                                null
                            } catch (e: JSONException) {
                                null
                            }
                        }
                        postValue(Result.Error(RuntimeException(errorResponse)))
                    }

                    override fun unexpectedError(t: Throwable) =
                        postValue(Result.Error(RuntimeException()))

                    override fun serverError(response: Response<*>) =
                        postValue(Result.Error(RuntimeException()))

                    // An unauthenticated response posts nothing, so the LiveData's last value
                    // stays Loading.
                    override fun unauthenticated(response: Response<*>) = Unit

                    override fun networkError(e: IOException) = SpacerHelper.postError(e, this@apply)
                }
            )
        }
}
