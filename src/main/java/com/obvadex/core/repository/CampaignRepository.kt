/*
 * Wraps the campaign web service's Retrofit calls so that the UI can observe each request through
 * a LiveData of Result. Every asynchronous method follows the same path: it creates a fresh
 * MutableLiveData, posts Loading, builds a CampaignWebService through ObvadexServiceGenerator and
 * enqueues the call with a MyCallback. It then returns the LiveData at once, and a later callback
 * posts Success or Error into it. A client error tries to pull a message out of the error body,
 * while the other failure branches post an exception with no message. Only fetchByTokenSync blocks
 * the calling thread and returns a plain value instead.
 */
package com.obvadex.core.repository

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import retrofit2.Response
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.CampaignWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.CampaignEntry
import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.response.CreateDiscussionResponse
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * A singleton with no fields: every method builds its own service instance and its own LiveData,
 * so no state is carried from one call to the next.
 */
object CampaignRepository {

    /**
     * Shared by fetchBanner and fetchFact, whose only difference is the type string; before and
     * limit are forwarded unchanged.
     */
    private fun fetchPublic(
            type: String,
            before: String,
            limit: Int
    ): LiveData<Result<List<Campaign>?>> {

        val result = MutableLiveData<Result<List<Campaign>?>>()
        // postValue only schedules delivery on the main thread, and LiveData dispatches just the
        // latest pending value, so a very fast response can replace Loading before any observer
        // sees it.
        result.postValue(Result.Loading)
        val service = ObvadexServiceGenerator.createService(CampaignWebService::class.java)

        // enqueue runs the request asynchronously; none of the callbacks below has run when this
        // method returns.
        service.getPublicList(type, before, limit)
                .enqueue(object : MyCallback<GeneralGetResponse<List<Campaign>>> {
                    override fun success(response: Response<GeneralGetResponse<List<Campaign>>>) {
                        // Success wraps the envelope's data field, which may itself be null; that
                        // is why the result type is List<Campaign>?.
                        result.postValue(Result.Success(response.body()!!.data))
                    }

                    override fun clientError(response: Response<*>) {
                        var errorMessage: String? = null
                        val mapper = ObjectMapper()

                        try {
                            // The error body is parsed twice: JSONObject first requires it to be a
                            // JSON object, and its re-serialized text is then mapped onto
                            // ResponseError by Jackson. For example, an HTML error page throws
                            // JSONException here, so errorMessage stays null.
                            val errorResponse = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                            errorMessage = errorResponse.message
                        } catch (e: IOException) {
                        } catch (e: JSONException) {
                        }

                        // When parsing failed, this posts RuntimeException(null), so observers
                        // must not assume the message is present.
                        result.postValue(Result.Error(RuntimeException(errorMessage)))
                    }

                    override fun unauthenticated(response: Response<*>) {
                        // The unauthenticated, server-error and unexpected-error branches all post
                        // a bare RuntimeException, and the response or throwable is not passed on,
                        // so an observer cannot tell these three cases apart from the exception.
                        result.postValue(Result.Error(RuntimeException()))
                    }

                    override fun serverError(response: Response<*>) {
                        result.postValue(Result.Error(RuntimeException()))
                    }

                    override fun unexpectedError(t: Throwable) {
                        result.postValue(Result.Error(RuntimeException()))
                    }

                    override fun networkError(e: IOException) {
                        // Unlike the other branches, a network failure is handed with this
                        // LiveData to SpacerHelper.postError, and the original IOException goes
                        // along with it.
                        SpacerHelper.postError(e, result)
                    }
                })

        // The caller receives the LiveData while only Loading is pending; the outcome arrives
        // later on the main thread.
        return result
    }

    fun fetchBanner(
            before: String,
            limit: Int
    ): LiveData<Result<List<Campaign>?>> {

        // Requests the "banner" list through the shared public-list path.
        return fetchPublic("banner", before, limit)
    }

    fun fetchByToken(
            token: String?
    ): LiveData<Result<Campaign?>> {

        val result = MutableLiveData<Result<Campaign?>>()
        result.postValue(Result.Loading)

        // The nullable token is passed to getByToken as it is; this method does not check it.
        ObvadexServiceGenerator.createService(CampaignWebService::class.java).getByToken(token).enqueue(object : MyCallback<GeneralGetResponse<Campaign>> {

            override fun success(response: Response<GeneralGetResponse<Campaign>>) {
                result.postValue(Result.Success(response.body()!!.data))
            }

            override fun clientError(response: Response<*>) {
                var errorMessage: String? = null
                val mapper = ObjectMapper()
                // This catch is broader than in the sibling methods: any Exception during parsing,
                // not only IOException or JSONException, leads to the fallback below.
                try {
                    val errorResponse = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    errorMessage = errorResponse.message
                } catch (e: Exception) {
                    // Fall back to the raw response's status message
                    errorMessage = response.raw().message

                    // TextUtils.isEmpty is true for both null and "". An empty reason phrase
                    // therefore becomes null rather than an empty message; for example, a status
                    // line with no reason phrase yields RuntimeException(null).
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = null
                    }
                }

                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun unauthenticated(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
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

    /**
     * Blocks the calling thread until the response arrives, so it must not be called on Android's
     * main thread.
     */
    fun fetchByTokenSync(
        token: String?
    ): Campaign? {
        var campaign: Campaign? = null

        try {
            val retrievedCampaign = ObvadexServiceGenerator.createService(CampaignWebService::class.java)
                .getByTokenSync(token)
                .execute().body()

            // Retrofit's body() is null for a non-2xx response, and in that case the method
            // returns null without saying why.
            if (retrievedCampaign != null) {
                campaign = retrievedCampaign.data
            }
        } catch (e: IOException) {
            // Only IOException is caught here and logged; the method then returns null, so a
            // caller cannot tell a network failure from a missing campaign. Other runtime
            // exceptions still propagate.
            e.printStackTrace()
        }

        return campaign
    }

    fun fetchDiscussions(
            token: String?,
            before: String?,
            limit: Int
    ): LiveData<Result<List<Discussion>?>> {

        val result = MutableLiveData<Result<List<Discussion>?>>()
        result.postValue(Result.Loading)

        // Every discussions request sends the same fixed sort value "desc"; callers have no way to
        // change it.
        val sortBy = "desc"

        // A null before is passed through as it is, unlike fetchPublic, whose before parameter is
        // non-null.
        ObvadexServiceGenerator.createService(CampaignWebService::class.java)
                .getDiscussions(token, before, limit, sortBy).enqueue(object : MyCallback<GeneralGetResponse<List<Discussion>>> {

                    override fun success(response: Response<GeneralGetResponse<List<Discussion>>>) {
                        result.postValue(Result.Success(response.body()!!.data))
                    }

                    override fun clientError(response: Response<*>) {
                        var errorMessage: String? = null
                        val mapper = ObjectMapper()

                        try {
                            val errorResponse = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                            errorMessage = errorResponse.message
                        } catch (e: IOException) {
                        } catch (e: JSONException) {
                        }

                        // As in fetchPublic, an unparseable error body leaves the message null.
                        result.postValue(Result.Error(RuntimeException(errorMessage)))
                    }

                    override fun unauthenticated(response: Response<*>) {
                        result.postValue(Result.Error(RuntimeException()))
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

    /**
     * Both tokens are nullable and forwarded unchanged to getEntry.
     */
    fun fetchEntry(
        token: String?,
        inviteToken: String?
    ): LiveData<Result<CampaignEntry?>> {
        val result = MutableLiveData<Result<CampaignEntry?>>()
        result.postValue(Result.Loading)
        val service = ObvadexServiceGenerator.createService(CampaignWebService::class.java)

        service.getEntry(token, inviteToken)
            .enqueue(object : MyCallback<GeneralGetResponse<CampaignEntry>> {
                override fun success(response: Response<GeneralGetResponse<CampaignEntry>>) {
                    result.postValue(Result.Success(response.body()!!.data))
                }

                override fun clientError(response: Response<*>) {
                    var errorMessage: String? = null
                    val mapper = ObjectMapper()

                    try {
                        val errorResponse = mapper.readValue(
                            JSONObject(response.errorBody()!!.string()).toString(),
                            ResponseError::class.java
                        )
                        errorMessage = errorResponse.message
                    } catch (e: IOException) {
                    } catch (e: JSONException) {
                    }

                    // The error carries whatever message ResponseError held, or null when the body
                    // could not be read or parsed.
                    result.postValue(Result.Error(RuntimeException(errorMessage)))
                }

                override fun unauthenticated(response: Response<*>) {
                    result.postValue(Result.Error(RuntimeException()))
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

    fun fetchFact(
            before: String,
            limit: Int
    ): LiveData<Result<List<Campaign>?>> {

        // Requests the "fact" list through the same path as fetchBanner.
        return fetchPublic("fact", before, limit)
    }

    /**
     * The result holds the raw ResponseBody rather than a parsed envelope, so reading and closing
     * it is up to the observer.
     */
    fun postComplete(
            token: String?
    ): LiveData<Result<ResponseBody>> {

        val result = MutableLiveData<Result<ResponseBody>>()
        result.postValue(Result.Loading)

        ObvadexServiceGenerator.createService(CampaignWebService::class.java)
                .postComplete(token).enqueue(object : MyCallback<ResponseBody> {
                    override fun success(response: Response<ResponseBody>) {
                        // The non-null assertion matches the non-nullable Result<ResponseBody>
                        // type; the body is posted unread.
                        result.postValue(Result.Success(response.body()!!))
                    }

                    override fun clientError(response: Response<*>) {
                        var errorMessage: String? = null
                        val mapper = ObjectMapper()

                        try {
                            val errorResponse = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                            errorMessage = errorResponse.message
                        } catch (e: IOException) {
                        } catch (e: JSONException) {
                        }

                        result.postValue(Result.Error(RuntimeException(errorMessage)))
                    }

                    override fun unauthenticated(response: Response<*>) {
                        result.postValue(Result.Error(RuntimeException()))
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

    fun postDiscussion(
            token: String?,
            message: String?,
            isPublic: Boolean,
            orderedTaggedList: Map<String, String>?
    ): LiveData<Result<CreateDiscussionResponse?>> {

        val result = MutableLiveData<Result<CreateDiscussionResponse?>>()
        result.postValue(Result.Loading)

        // isPublic is sent as the integer 1 or 0. orderedTaggedList must be non-null, because !!
        // throws here before the request is enqueued, after Loading has already been posted.
        ObvadexServiceGenerator.createService(CampaignWebService::class.java)
                .postDiscussion(
                        token,
                        message,
                        if (isPublic) 1 else 0,
                        orderedTaggedList!!
                ).enqueue(object : MyCallback<CreateDiscussionResponse> {
                    override fun success(response: Response<CreateDiscussionResponse>) {
                        // Unlike the other methods, success posts the whole response body rather
                        // than a data field, and it may be null, as the CreateDiscussionResponse?
                        // type allows.
                        result.postValue(Result.Success(response.body()))
                    }

                    override fun clientError(response: Response<*>) {
                        var errorMessage: String? = null
                        val mapper = ObjectMapper()

                        try {
                            val errorResponse = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                            errorMessage = errorResponse.message
                        } catch (e: IOException) {
                        } catch (e: JSONException) {
                        }

                        // The failure branches here are the same as in fetchPublic: only a client
                        // error can carry a message.
                        result.postValue(Result.Error(RuntimeException(errorMessage)))
                    }

                    override fun unauthenticated(response: Response<*>) {
                        result.postValue(Result.Error(RuntimeException()))
                    }

                    override fun serverError(response: Response<*>) {
                        result.postValue(Result.Error(RuntimeException()))
                    }

                    override fun unexpectedError(t: Throwable) {
                        result.postValue(Result.Error(RuntimeException()))
                    }

                    override fun networkError(e: IOException) {
                        // Network failures again go through SpacerHelper.postError with this
                        // LiveData.
                        SpacerHelper.postError(e, result)
                    }
                })

        return result
    }
}
