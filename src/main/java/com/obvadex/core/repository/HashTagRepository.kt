/*
 * Wraps the hashtag web service for callers that observe LiveData, and also offers one
 * callback-based call and one blocking search. In each LiveData method, the enqueued MyCallback
 * sends every response category to a handler that writes to the same MutableLiveData, so an
 * observer gets Loading followed by the outcome. Client errors try to pull a readable message out
 * of the JSON error body through ResponseError. Network failures are handed to
 * SpacerHelper.postError together with that LiveData. No state is kept between calls, and each
 * request gets a fresh service from ObvadexServiceGenerator.
 */
package com.obvadex.core.repository

import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.HashTagWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.HashTag
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import retrofit2.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException

/**
 * Each method builds its own LiveData and posts Loading first. The callback then posts one
 * outcome. An unauthenticated response posts an Error.
 */
object HashTagRepository {
    /**
     * Requests featured hashtags with the fixed arguments 1 and 25. The returned LiveData is new
     * on every call, so repeated calls start independent requests.
     */
    fun fetchFeatured(): LiveData<Result<List<HashTag>?>> =
        MutableLiveData<Result<List<HashTag>?>>().apply {
            // Loading is posted before the request is enqueued, so an observer that attaches right
            // away starts from Loading. postValue works from any thread, and the callbacks below
            // rely on that too.
            postValue(Result.Loading)
            ObvadexServiceGenerator.createService(
                HashTagWebService::class.java
            ).getFeatured(1, 25)
                .enqueue(object : MyCallback<GeneralGetResponse<List<HashTag>>> {
                    override fun success(response: Response<GeneralGetResponse<List<HashTag>>>) {
                        // A success response is expected to carry a body, and a missing one throws
                        // here. The inner data may still be null, which the List<HashTag>? type
                        // allows.
                        postValue(Result.Success(response.body()!!.data))
                    }

                    override fun clientError(response: Response<*>) {
                        // The error body is read once with string(). Non-JSON text makes
                        // JSONObject throw JSONException, and a JSON shape Jackson cannot map
                        // throws an IOException subtype; both cases turn into a null message.
                        val errorResponse = response.errorBody()!!.run {
                            try {
                                // errorMessage is preferred, and message is used only when
                                // errorMessage is null. For example, a body that sets only message
                                // yields that message text.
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
                        // When parsing failed, the Error wraps a RuntimeException whose message is
                        // null.
                        postValue(Result.Error(RuntimeException(errorResponse)))
                    }

                    // Unexpected, server and unauthenticated outcomes all post a RuntimeException
                    // with no message, so an observer cannot tell them apart from the exception
                    // alone.
                    override fun unexpectedError(t: Throwable) =
                        postValue(Result.Error(RuntimeException()))

                    override fun serverError(response: Response<*>) =
                        postValue(Result.Error(RuntimeException()))

                    override fun unauthenticated(response: Response<*>) =
                        postValue(Result.Error(RuntimeException()))

                    // this@apply is the MutableLiveData, not the callback object that a plain this
                    // would name inside the anonymous object.
                    override fun networkError(e: IOException) = SpacerHelper.postError(e, this@apply)
                })
        }

    /**
     * Sends the same request as fetchFeatured, but the caller's MyCallback receives every outcome
     * directly and no LiveData is involved.
     */
    fun fetchFeaturedLegacy(callback: MyCallback<GeneralGetResponse<List<HashTag>>>) {
        ObvadexServiceGenerator.createService(
            HashTagWebService::class.java
        ).getFeatured(1, 25)
            .enqueue(callback)
    }

    /**
     * hashTag, before and limit go to getQuestions unchanged, and null values are passed through
     * as given.
     */
    fun fetchQuestions(
        hashTag: String?,
        before: String?,
        limit: Int
    ): LiveData<Result<List<Question>?>> =
        MutableLiveData<Result<List<Question>?>>().apply {
            postValue(Result.Loading)
            ObvadexServiceGenerator.createService(HashTagWebService::class.java)
                .getQuestions(hashTag, before, limit)
                .enqueue(object : MyCallback<GeneralGetResponse<List<Question>>> {
                    override fun success(response: Response<GeneralGetResponse<List<Question>>>) {
                        postValue(Result.Success(response.body()!!.data))
                    }

                    override fun clientError(response: Response<*>) {
                        val errorResponse = response.errorBody()!!.run {
                            try {
                                // Unlike the other client-error handlers in this object, this one
                                // reads only message. A body that sets only errorMessage therefore
                                // yields an Error with a null message.
                                ObjectMapper().readValue(
                                    JSONObject(string()).toString(),
                                    ResponseError::class.java
                                ).message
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

                    override fun unauthenticated(response: Response<*>) =
                        postValue(Result.Error(RuntimeException()))

                    override fun networkError(e: IOException) = SpacerHelper.postError(e, this@apply)
                })
        }

    /**
     * On success, the raw ResponseBody is posted unread, and its contents are left to the
     * observer.
     */
    fun follow(hashTag: String?): LiveData<Result<ResponseBody>> =
        MutableLiveData<Result<ResponseBody>>().apply {
            postValue(Result.Loading)
            ObvadexServiceGenerator.createService(HashTagWebService::class.java).follow(hashTag)
                .enqueue(object : MyCallback<ResponseBody> {
                    override fun success(response: Response<ResponseBody>) {
                        postValue(Result.Success(response.body()!!))
                    }

                    override fun clientError(response: Response<*>) {
                        val errorResponse = response.errorBody()!!.run {
                            try {
                                ObjectMapper().readValue(
                                    JSONObject(string()).toString(),
                                    ResponseError::class.java
                                ).run {
                                    errorMessage
                                        ?: message
                                }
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

                    override fun unauthenticated(response: Response<*>) =
                        postValue(Result.Error(RuntimeException()))

                    override fun networkError(e: IOException) = SpacerHelper.postError(e, this@apply)
                })
        }

    /**
     * Mirrors follow, but calls unFollow on the service; the result handling is the same.
     */
    fun unFollow(hashTag: String?): LiveData<Result<ResponseBody>> =
        MutableLiveData<Result<ResponseBody>>().apply {
            postValue(Result.Loading)
            ObvadexServiceGenerator.createService(HashTagWebService::class.java).unFollow(hashTag)
                .enqueue(object : MyCallback<ResponseBody> {
                    override fun success(response: Response<ResponseBody>) {
                        postValue(Result.Success(response.body()!!))
                    }

                    override fun clientError(response: Response<*>) {
                        val errorResponse = response.errorBody()!!.run {
                            try {
                                ObjectMapper().readValue(
                                    JSONObject(string()).toString(),
                                    ResponseError::class.java
                                ).run {
                                    errorMessage
                                        ?: message
                                }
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

                    override fun unauthenticated(response: Response<*>) =
                        postValue(Result.Error(RuntimeException()))

                    override fun networkError(e: IOException) = SpacerHelper.postError(e, this@apply)
                })
        }

    /**
     * Runs the search synchronously with execute(), which blocks the calling thread until a
     * response or an IOException arrives.
     */
    fun searchSync(query: String?, page: Int, limit: Int): List<HashTag> =
        try {
            ObvadexServiceGenerator.createService(HashTagWebService::class.java)
                .searchSync(query, page, limit)
                .execute()
                .body()
                ?.let {
                    // A non-2xx response has a null body, and a body whose data is null makes let
                    // return null. Either way the elvis yields an empty list; for example, a 404
                    // gives listOf().
                    it.data
                } ?: listOf()
        } catch (e: IOException) {
            // Only IOException is caught here; it is printed and mapped to an empty list. Callers
            // therefore see the same result for a failed request as for no matches, while any
            // other exception propagates.
            e.printStackTrace()
            listOf<HashTag>()
        }
}
