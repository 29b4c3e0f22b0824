/*
 * Wraps friend-list network calls in LiveData so callers can observe each request's state. Each
 * LiveData-returning method creates a fresh MutableLiveData, posts Loading, builds a
 * FriendListsWebService, enqueues one call and maps each MyCallback branch to a Result. Success
 * becomes Success. Client errors become an Error carrying the server's message when the body
 * parses. Network errors go to SpacerHelper.postError, and the remaining branches post an Error
 * with no message. The three methods that take a MyCallback send the same requests but hand every
 * branch straight to the caller.
 */
package com.obvadex.core.repository

import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.FriendListsWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.FriendListData
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Nothing is stored on this object, so repeated or concurrent calls never share a LiveData.
 */
object FriendRepository {

    /**
     * Each call builds its own service and LiveData. The returned LiveData moves from Loading to
     * exactly one of Success or Error.
     */
    fun fetch(): LiveData<Result<List<FriendListData?>?>> {
        val result = MutableLiveData<Result<List<FriendListData?>?>>()
        // postValue works from any thread. If Error or Success is posted before the main thread
        // delivers Loading, observers only see the later value.
        result.postValue(Result.Loading)
        val webService = ObvadexServiceGenerator.createService(FriendListsWebService::class.java)

        // enqueue runs the request asynchronously, so the LiveData is returned while it still
        // holds Loading.
        webService.get().enqueue(object : MyCallback<GeneralGetResponse<List<FriendListData>>> {
            override fun unexpectedError(t: Throwable) {
                // The throwable is dropped. Observers get an Error with a null message, the same
                // as in the server-error and unauthenticated branches.
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                // The error body is read as a ResponseError; any parse failure leaves the message empty.
                val errorMessage = try {
                    // string() consumes the error body, so it can be read only once. The
                    // JSONObject round trip throws JSONException for a body that is not a JSON
                    // object. Jackson parse failures are IOException subclasses. Both cases end
                    // with a null message.
                    val responseError = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    // errorMessage wins when present. For example, a body with only message set
                    // yields that message, and a body with neither field yields null.
                    responseError.errorMessage ?: responseError.message
                } catch (e: IOException) {
                    null
                } catch (e: JSONException) {
                    null
                }
                // RuntimeException(null) has a null message, so observers must cope with a missing
                // message.
                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun networkError(e: IOException) {
                // Network failures are reported through SpacerHelper.postError, which decides what
                // is posted to this LiveData.
                SpacerHelper.postError(e, result)
            }

            override fun serverError(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun unauthenticated(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun success(response: Response<GeneralGetResponse<List<FriendListData>>>) {
                val body = response.body()!!
                // Only the wrapper's data field is posted; the rest of GeneralGetResponse is
                // dropped.
                result.postValue(Result.Success(body.data))
            }
        })
        // The response reaches callers only through this LiveData, so it must be observed to see
        // any result.
        return result
    }

    /**
     * Sends addFriend with friendListId, the fixed literal "username" as the second argument, and
     * userName. The flow and the Result mapping match fetch.
     */
    fun postAddFriend(friendListId: Int, userName: String): LiveData<Result<ResponseBody?>> {
        val result = MutableLiveData<Result<ResponseBody?>>()
        result.postValue(Result.Loading)
        ObvadexServiceGenerator.createService(FriendListsWebService::class.java)
            .addFriend(friendListId, "username", userName).enqueue(object : MyCallback<ResponseBody> {
            override fun unexpectedError(t: Throwable) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                // The error body is read as a ResponseError; any parse failure leaves the message empty.
                val errorMessage = try {
                    val responseError = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    responseError.errorMessage ?: responseError.message
                } catch (e: IOException) {
                    null
                } catch (e: JSONException) {
                    null
                }
                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun networkError(e: IOException) {
                SpacerHelper.postError(e, result)
            }

            override fun serverError(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            // A 401-style response posts an error here, as fetch does in the same case.
            override fun unauthenticated(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun success(response: Response<ResponseBody>) {
                val body = response.body()!!
                // The ResponseBody is posted unread. Whoever consumes it must read it at most once
                // and close it, as OkHttp bodies require.
                result.postValue(Result.Success(body))
            }
        })
        return result
    }

    /**
     * Always passes FriendListData.LIST_DEFAULT as the first argument to post. Neither this method
     * nor its callback overload can request any other value.
     */
    fun postCreateList(userName: String): LiveData<Result<ResponseBody?>> {
        val result = MutableLiveData<Result<ResponseBody?>>()
        result.postValue(Result.Loading)
        // The same "username" literal is sent as in postAddFriend, followed by userName.
        ObvadexServiceGenerator.createService(FriendListsWebService::class.java)
            .post(FriendListData.LIST_DEFAULT, "username", userName).enqueue(object : MyCallback<ResponseBody> {
            override fun unexpectedError(t: Throwable) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                // The error body is read as a ResponseError; any parse failure leaves the message empty.
                val errorMessage = try {
                    val responseError = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    responseError.errorMessage ?: responseError.message
                } catch (e: IOException) {
                    null
                } catch (e: JSONException) {
                    null
                }
                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun networkError(e: IOException) {
                SpacerHelper.postError(e, result)
            }

            override fun serverError(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun unauthenticated(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun success(response: Response<ResponseBody>) {
                val body = response.body()!!
                result.postValue(Result.Success(body))
            }
        })
        return result
    }

    /**
     * Unlike postAddFriend, the deleteFriend call takes only the id and the name, with no
     * "username" literal.
     */
    fun deleteFriend(friendListId: Int, userName: String): LiveData<Result<ResponseBody?>> {
        val result = MutableLiveData<Result<ResponseBody?>>()
        result.postValue(Result.Loading)
        ObvadexServiceGenerator.createService(FriendListsWebService::class.java)
            .deleteFriend(friendListId, userName).enqueue(object : MyCallback<ResponseBody> {
            override fun unexpectedError(t: Throwable) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                // The error body is read as a ResponseError; any parse failure leaves the message empty.
                val errorMessage = try {
                    val responseError = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    responseError.errorMessage ?: responseError.message
                } catch (e: IOException) {
                    null
                } catch (e: JSONException) {
                    null
                }
                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun networkError(e: IOException) {
                SpacerHelper.postError(e, result)
            }

            override fun serverError(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun unauthenticated(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun success(response: Response<ResponseBody>) {
                val body = response.body()!!
                // The body is posted unread, as in postAddFriend, so consumers must read and close
                // it themselves.
                result.postValue(Result.Success(body))
            }
        })
        return result
    }

    /**
     * This callback overload posts no Loading state and does no Result mapping. The caller's
     * MyCallback must handle every branch itself, including the error-body parsing the LiveData
     * version performs.
     */
    fun deleteFriend(friendListId: Int, userName: String, callback: MyCallback<ResponseBody>) {
        ObvadexServiceGenerator.createService(FriendListsWebService::class.java)
            .deleteFriend(friendListId, userName).enqueue(callback)
    }

    /**
     * This callback overload sends the same request as the LiveData postAddFriend, with the
     * "username" literal, and leaves all outcome handling to the callback.
     */
    fun postAddFriend(friendListId: Int, userName: String, callback: MyCallback<ResponseBody>) {
        ObvadexServiceGenerator.createService(FriendListsWebService::class.java)
            .addFriend(friendListId, "username", userName).enqueue(callback)
    }

    /**
     * This callback overload sends the same LIST_DEFAULT request as the LiveData postCreateList
     * and leaves all outcome handling to the callback.
     */
    fun postCreateList(userName: String, callback: MyCallback<ResponseBody>) {
        ObvadexServiceGenerator.createService(FriendListsWebService::class.java)
            .post(FriendListData.LIST_DEFAULT, "username", userName).enqueue(callback)
    }
}
