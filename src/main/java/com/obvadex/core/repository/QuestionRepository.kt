/*
 * Wraps the question endpoints of QuestionsWebService in one stateless object, using three call
 * styles. The Sync methods block on execute(), reduce the outcome to a Boolean and log any
 * IOException to Crashlytics. The legacy-style methods enqueue the request with a MyCallback that
 * the caller supplies and return nothing. The remaining methods create a fresh MutableLiveData,
 * post Result.Loading, enqueue the request and later post one Success or Error from the MyCallback
 * branch that fires. Every method asks ObvadexServiceGenerator.createService for its service, and
 * the object keeps no fields, so the methods can be called in any order.
 */
package com.obvadex.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.restful.api.QuestionsWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.pojo.QuestionSubmissionLayout
import com.obvadex.restful.pojo.QuestionSubmissionType
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.response.CreateDiscussionResponse
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback

import okhttp3.ResponseBody

import retrofit2.Response

import java.io.IOException
import java.util.LinkedHashMap

import org.json.JSONException
import org.json.JSONObject

object QuestionRepository {
    /**
     * Sends a file discussion for questionId and blocks the calling thread until the server
     * answers, so it belongs on a background thread.
     */
    fun postFileDiscussionSync(questionId: Int, file: String?): Boolean {
        return try {
            val responseBody: Response<CreateDiscussionResponse> =
                ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
                    .postFileDiscussionSync(questionId, file, 0).execute()
            // Only the HTTP status decides the result and the body is ignored: 201 gives true,
            // while 404 or 500 gives false.
            responseBody.isSuccessful
        } catch (e: IOException) {
            // Only IOException is caught and recorded here, so any other exception thrown by
            // createService or execute() reaches the caller instead of turning into false.
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    /**
     * Posts a discussion asynchronously and returns LiveData at once. The caller observes it for
     * Loading, then either Success carrying the created discussion or an Error.
     */
    fun postDiscussion(questionId: Int, message: String?, isAnonymous: Boolean, isPublic: Boolean, orderedTaggedList: Map<String, String>?, isAnswer: Boolean = false): LiveData<Result<CreateDiscussionResponse?>> {
        val result = MutableLiveData<Result<CreateDiscussionResponse?>>()
        // postValue hands the value to the main thread later, so if the callback posts its result
        // before that happens, observers may see only the final value and never Loading.
        result.postValue(Result.Loading)

        // The booleans go to the server as 1/0 ints, and the public flag is forced to 1 whenever
        // the discussion is anonymous. For example, isAnonymous=true with isPublic=false sends 1
        // and 1, while false/false sends 0 and 0. isAnswer defaults to false, so it sends 0.
        ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
            .postDiscussion(
                questionId,
                message,
                if (isAnonymous) 1 else 0,
                if (isAnonymous || isPublic) 1 else 0,
                orderedTaggedList,
                if (isAnswer) 1 else 0,
            )
            .enqueue(object : MyCallback<CreateDiscussionResponse> {
                // response.body() can be null, which the nullable type parameter allows, so
                // Success may carry null and observers must handle that.
                override fun success(response: Response<CreateDiscussionResponse>) {
                    result.postValue(Result.Success(response.body()))
                }

                // Network failures are handed to SpacerHelper together with this LiveData, so
                // posting the resulting state is up to that helper.
                override fun networkError(e: IOException) {
                    SpacerHelper.postError(e, result)
                }

                // Tries to extract a server-supplied message from the error body and falls back to
                // "network error" when none can be read.
                override fun clientError(response: Response<*>) {
                    val om = ObjectMapper()
                    val errorMessage = try {
                        // string() reads the whole error body, and the stream can be read only
                        // once, so nothing else should read it before this point.
                        val errorBody = response.errorBody()?.string()
                        if (errorBody == null) {
                            null
                        } else {
                            // The body is first parsed by org.json and then re-serialized for
                            // Jackson, so text that is not a JSON object fails here with
                            // JSONException, which is caught below.
                            val jsonObject = JSONObject(errorBody)
                            // Jackson's parsing and mapping exceptions are subclasses of
                            // IOException, so the IOException catch below also covers a body that
                            // does not map onto ResponseError.
                            val responseJson = om.readValue(jsonObject.toString(), ResponseError::class.java)
                            responseJson.message
                        }
                    } catch (e: IOException) {
                        null
                    } catch (e: JSONException) {
                        null
                    }
                    // For example, a body of {"message":"Title too long"} yields
                    // RuntimeException("Title too long"), while an HTML error page or a null
                    // message yields RuntimeException("network error").
                    result.postValue(Result.Error(RuntimeException(errorMessage ?: "network error")))
                }

                // Server, authentication and unexpected failures all post a RuntimeException with
                // no message, so observers cannot tell these cases apart from the Error alone.
                override fun serverError(response: Response<*>) {
                    result.postValue(Result.Error(RuntimeException()))
                }

                override fun unauthenticated(response: Response<*>) {
                    result.postValue(Result.Error(RuntimeException()))
                }

                // The throwable t is not attached to the posted error, so its cause and stack
                // trace do not reach observers.
                override fun unexpectedError(t: Throwable) {
                    result.postValue(Result.Error(RuntimeException()))
                }

            })

        // Returned before the request completes, and each call gets its own LiveData, so observers
        // of an earlier call do not receive results from this one.
        return result
    }

    /**
     * A blocking text-only counterpart of postFileDiscussionSync. It returns true only for a 2xx
     * status and false when the status is not 2xx or an IOException occurs.
     */
    fun postDiscussionSync(questionId: Int, message: String?): Boolean {
        return try {
            val responseBody: Response<CreateDiscussionResponse> = ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
                .postDiscussionSync(questionId, message, 0).execute()
            responseBody.isSuccessful
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    /**
     * Enqueues the delete and leaves every outcome to the caller's callback. No LiveData or
     * Crashlytics logging is involved.
     */
    fun deleteQuestion(questionId: Int, callback: MyCallback<ResponseBody>?) {
        ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
            .deleteQuestion(questionId)
            .enqueue(callback)
    }

    /**
     * Loads one page of discussions for a question. before and limit are passed through unchanged,
     * and the outcome is posted as Loading and then Success or Error.
     */
    fun fetchDiscussions(questionId: Int, before: String?, limit: Int): LiveData<Result<List<Discussion>>> {
        val result = MutableLiveData<Result<List<Discussion>>>()
        result.postValue(Result.Loading)

        // The fixed "desc" argument is sent on every page request, so callers cannot choose a
        // different ordering through this method.
        ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
            .getDiscussions(questionId, before, limit, "desc")
            .enqueue(object : MyCallback<GeneralGetResponse<List<Discussion>>> {
                override fun success(response: Response<GeneralGetResponse<List<Discussion>>>) {
                    val responseBody = response.body()
                    // A missing body and a body whose data is null are both treated as failure.
                    // toMutableList copies the received list into a new list.
                    val discussions: MutableList<Discussion>? =
                        if (responseBody == null || responseBody.data == null)
                            null
                        else {
                            responseBody.data!!.toMutableList()
                        }

                    // The early return ensures that only one of Error or Success is posted for
                    // this response.
                    if (discussions == null) {
                        result.postValue(Result.Error(RuntimeException()))
                        return
                    }

                    // An empty data list still counts as success, so observers receive
                    // Success(emptyList) rather than an Error when a page has no discussions.
                    result.postValue(Result.Success(discussions))
                }

                override fun networkError(e: IOException) {
                    SpacerHelper.postError(e, result)
                }

                // Uses the same error-body parsing as postDiscussion: the server's message when it
                // can be read, otherwise "network error".
                override fun clientError(response: Response<*>) {
                    val om = ObjectMapper()
                    val errorMessage = try {
                        val errorBody = response.errorBody()?.string()
                        if (errorBody == null) {
                            null
                        } else {
                            val jsonObject = JSONObject(errorBody)
                            val responseJson = om.readValue(jsonObject.toString(), ResponseError::class.java)
                            responseJson.message
                        }
                    } catch (e: IOException) {
                        null
                    } catch (e: JSONException) {
                        null
                    }

                    result.postValue(Result.Error(RuntimeException(errorMessage ?: "network error")))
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

            })

        return result
    }

    /**
     * Despite its name, this method requests getFollowing. It then applies the same paging,
     * null-data and error handling as fetchDiscussions, but yields Questions.
     */
    fun fetchForYou(before: String?, limit: Int): LiveData<Result<List<Question>>> {
        val result = MutableLiveData<Result<List<Question>>>()
        result.postValue(Result.Loading)

        ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
            .getFollowing(before, limit)
            .enqueue(object : MyCallback<GeneralGetResponse<List<Question>>> {
                // A null body or null data posts an Error, while an empty list posts Success with
                // no items.
                override fun success(response: Response<GeneralGetResponse<List<Question>>>) {
                    val responseBody = response.body()
                    val questions: MutableList<Question>? =
                        if (responseBody == null || responseBody.data == null)
                            null
                        else {
                            responseBody.data!!.toMutableList()
                        }

                    if (questions == null) {
                        result.postValue(Result.Error(RuntimeException()))
                        return
                    }

                    result.postValue(Result.Success(questions))
                }

                override fun networkError(e: IOException) {
                    SpacerHelper.postError(e, result)
                }

                override fun clientError(response: Response<*>) {
                    val om = ObjectMapper()
                    val errorMessage = try {
                        val errorBody = response.errorBody()?.string()
                        if (errorBody == null) {
                            null
                        } else {
                            val jsonObject = JSONObject(errorBody)
                            val responseJson = om.readValue(jsonObject.toString(), ResponseError::class.java)
                            responseJson.message
                        }
                    } catch (e: IOException) {
                        null
                    } catch (e: JSONException) {
                        null
                    }

                    result.postValue(Result.Error(RuntimeException(errorMessage ?: "network error")))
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
            })

        return result
    }

    /**
     * Requests the getPredictions page with the same before/limit paging and the same
     * Success/Error mapping as fetchForYou.
     */
    fun fetchPredictions(before: String?, limit: Int): LiveData<Result<List<Question>>> {
        val result = MutableLiveData<Result<List<Question>>>()
        result.postValue(Result.Loading)

        ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
            .getPredictions(before, limit)
            .enqueue(object : MyCallback<GeneralGetResponse<List<Question>>> {
                override fun success(response: Response<GeneralGetResponse<List<Question>>>) {
                    val responseBody = response.body()
                    val questions: MutableList<Question>? =
                        if (responseBody == null || responseBody.data == null)
                            null
                        else {
                            responseBody.data!!.toMutableList()
                        }

                    if (questions == null) {
                        result.postValue(Result.Error(RuntimeException()))
                        return
                    }

                    result.postValue(Result.Success(questions))
                }

                override fun networkError(e: IOException) {
                    SpacerHelper.postError(e, result)
                }

                override fun clientError(response: Response<*>) {
                    val om = ObjectMapper()
                    val errorMessage = try {
                        val errorBody = response.errorBody()?.string()
                        if (errorBody == null) {
                            null
                        } else {
                            val jsonObject = JSONObject(errorBody)
                            val responseJson = om.readValue(jsonObject.toString(), ResponseError::class.java)
                            responseJson.message
                        }
                    } catch (e: IOException) {
                        null
                    } catch (e: JSONException) {
                        null
                    }
                    result.postValue(Result.Error(RuntimeException(errorMessage ?: "network error")))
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
            })

        return result
    }

    /**
     * Loads a single question by id and posts Loading, then either Success with the question or an
     * Error.
     */
    fun fetchQuestion(questionId: Int): LiveData<Result<Question>> {
        val result = MutableLiveData<Result<Question>>()
        result.postValue(Result.Loading)

        ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
            .getQuestion(questionId)
            .enqueue(object : MyCallback<GeneralGetResponse<Question>> {
                override fun success(response: Response<GeneralGetResponse<Question>>) {
                    val responseBody = response.body()
                    // Unlike the list fetches, no copy is made, so the Question object taken from
                    // the response is posted as-is.
                    val question: Question? =
                        if (responseBody == null || responseBody.data == null)
                            null
                        else {
                            responseBody.data!!
                        }

                    if (question == null) {
                        result.postValue(Result.Error(RuntimeException()))
                        return
                    }
                    result.postValue(Result.Success(question))
                }

                override fun networkError(e: IOException) {
                    SpacerHelper.postError(e, result)
                }

                // The message is resolved the same way as in postDiscussion, so a readable server
                // message reaches the Error and anything else becomes "network error".
                override fun clientError(response: Response<*>) {
                    val om = ObjectMapper()
                    var errorMessage = try {
                        val errorBody = response.errorBody()?.string()
                        if (errorBody == null) {
                            null
                        } else {
                            val jsonObject = JSONObject(errorBody)
                            val responseJson = om.readValue(jsonObject.toString(), ResponseError::class.java)
                            responseJson.message
                        }
                    } catch (e: IOException) {
                        null
                    } catch (e: JSONException) {
                        null
                    }
                    result.postValue(Result.Error(RuntimeException(errorMessage ?: "network error")))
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
            })

        return result
    }

    /**
     * Requests the same getQuestion endpoint as fetchQuestion, but hands the raw
     * GeneralGetResponse to the caller's callback, which then has to check for null data itself.
     */
    fun fetchQuestionLegacy(questionId: Int, callback: MyCallback<GeneralGetResponse<Question>>?) {
        ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
            .getQuestion(questionId)
            .enqueue(callback)
    }

    /**
     * Requests the getTrendy page with the same paging and success handling as the other list
     * fetches.
     */
    fun fetchTrendy(before: String?, limit: Int): LiveData<Result<List<Question>>> {
        val result = MutableLiveData<Result<List<Question>>>()
        result.postValue(Result.Loading)

        ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
            .getTrendy(before, limit)
            .enqueue(object : MyCallback<GeneralGetResponse<List<Question>>> {
                override fun success(response: Response<GeneralGetResponse<List<Question>>>) {
                    val responseBody = response.body()
                    val questions: MutableList<Question>? =
                        if (responseBody == null || responseBody.data == null)
                            null
                        else {
                            responseBody.data!!.toMutableList()
                        }

                    if (questions == null) {
                        result.postValue(Result.Error(RuntimeException()))
                        return
                    }

                    result.postValue(Result.Success(questions))
                }

                override fun networkError(e: IOException) {
                    SpacerHelper.postError(e, result)
                }

                // Unlike the other LiveData methods, this one does not read the error body here,
                // so a client error arrives as a message-less RuntimeException.
                override fun clientError(response: Response<*>) {
                    result.postValue(Result.Error(RuntimeException()))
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
            })

        return result
    }

    /**
     * Submits a question and passes the raw callback through. type.type and layout.layout supply
     * the wire values of the two enums, and the booleans are sent as 1/0.
     */
    fun postQuestionLegacy(type: QuestionSubmissionType, isPublic: Boolean, isAnonymous: Boolean, themeColor: String?, layout: QuestionSubmissionLayout, titles: LinkedHashMap<String, String>?, optionLabels: LinkedHashMap<String, String>?, optionFiles: LinkedHashMap<String, String>?, callback: MyCallback<ResponseBody>?) {
        ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
            .postQuestion(type.type,
                if (isPublic) 1 else 0,
                if (isAnonymous) 1 else 0,
                themeColor,
                layout.layout,
                titles,
                optionLabels,
                optionFiles
            )
            .enqueue(callback)
    }

    /**
     * Submits the same request as postQuestionLegacy but reports the outcome through LiveData. The
     * LinkedHashMap arguments keep insertion order, so anything iterating titles, optionLabels or
     * optionFiles sees entries in the order the caller added them.
     */
    fun postQuestion(type: QuestionSubmissionType, isPublic: Boolean, isAnonymous: Boolean, themeColor: String?, layout: QuestionSubmissionLayout, titles: LinkedHashMap<String, String>?, optionLabels: LinkedHashMap<String, String>?, optionFiles: LinkedHashMap<String, String>?): LiveData<Result<ResponseBody?>> {
        val result = MutableLiveData<Result<ResponseBody?>>()
        result.postValue(Result.Loading)

        // Here the public flag comes before the anonymous flag and does not depend on it, unlike
        // postDiscussion. For example, isPublic=false with isAnonymous=true sends 0 then 1.
        ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
            .postQuestion(type.type,
                if (isPublic) 1 else 0,
                if (isAnonymous) 1 else 0,
                themeColor,
                layout.layout,
                titles,
                optionLabels,
                optionFiles
            )
            .enqueue(object : MyCallback<ResponseBody> {
                // Success carries the raw ResponseBody, which may be null. Whoever reads it is
                // responsible for consuming its content.
                override fun success(response: Response<ResponseBody>) {
                    result.postValue(Result.Success(response.body()))
                }

                override fun networkError(e: IOException) {
                    SpacerHelper.postError(e, result)
                }

                // A client error such as validation surfaces the server's message when the body
                // parses as a JSON object mapping to ResponseError, and "network error" otherwise.
                override fun clientError(response: Response<*>) {
                    val om = ObjectMapper()
                    val errorMessage = try {
                        val errorBody = response.errorBody()?.string()
                        if (errorBody == null) {
                            null
                        } else {
                            val jsonObject = JSONObject(errorBody)
                            val responseJson = om.readValue(jsonObject.toString(), ResponseError::class.java)
                            responseJson.message
                        }
                    } catch (e: IOException) {
                        null
                    } catch (e: JSONException) {
                        null
                    }

                    result.postValue(Result.Error(RuntimeException(errorMessage ?: "network error")))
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
            })

        return result
    }

    /**
     * Submits votes and blocks until the response arrives. isAnonymous becomes 1/0, the third
     * argument is always null, and options may hold null values, which are passed on as given.
     */
    fun postVotesSync(questionId: Int, isAnonymous: Boolean, options: LinkedHashMap<String, String?>?): Boolean {
        return try {
            val responseBody =
                ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
                    .postVotesSync(questionId,
                        if (isAnonymous) 1 else 0,
                        null,
                        options
                    ).execute()

            // As with the other Sync methods, any 2xx status means true and every other status
            // means false, whatever the body contains.
            responseBody.isSuccessful
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    /**
     * Files a report on questionId through putReport and posts Loading, then Success with the
     * possibly null body or an Error.
     */
    fun report(questionId: Int): LiveData<Result<ResponseBody?>> {
        val result = MutableLiveData<Result<ResponseBody?>>()
        result.postValue(Result.Loading)

        ObvadexServiceGenerator.createService(QuestionsWebService::class.java)
            .putReport(questionId)
            .enqueue(object : MyCallback<ResponseBody> {
                override fun success(response: Response<ResponseBody>) {
                    result.postValue(Result.Success(response.body()))
                }

                override fun networkError(e: IOException) {
                    SpacerHelper.postError(e, result)
                }

                // A rejected report surfaces the server's message when the error body parses as a
                // JSON object mapping to ResponseError, and "network error" otherwise.
                override fun clientError(response: Response<*>) {
                    val om = ObjectMapper()
                    val errorMessage = try {
                        val errorBody = response.errorBody()?.string()
                        if (errorBody == null) {
                            null
                        } else {
                            val jsonObject = JSONObject(errorBody)
                            val responseJson = om.readValue(jsonObject.toString(), ResponseError::class.java)
                            responseJson.message
                        }
                    } catch (e: IOException) {
                        null
                    } catch (e: JSONException) {
                        null
                    }

                    result.postValue(Result.Error(RuntimeException(errorMessage ?: "network error")))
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

            })

        // The caller observes this LiveData, and the single outcome is delivered on the main
        // thread through postValue.
        return result
    }
}
