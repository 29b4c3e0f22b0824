/*
 * Wraps the user endpoints of UserWebService in one stateless singleton, building a fresh service
 * through ObvadexServiceGenerator on every call. Most methods enqueue an asynchronous call and
 * return a LiveData that starts as Result.Loading and later receives one Success or Error from the
 * callback. get instead passes the caller's own callback to Retrofit, and searchSync blocks and
 * returns a plain list. The LiveData methods share one error mapping: client errors carry the
 * server's parsed message, network failures carry the IOException itself, and other failures carry
 * a bare RuntimeException.
 */
package com.obvadex.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.UserWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import retrofit2.Response
import okhttp3.ResponseBody
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

object UserRepository {
  fun putReportProfile(username: String): LiveData<Result<ResponseBody>> {
    val data = MutableLiveData<Result<ResponseBody>>()
    // postValue rather than setValue lets this run on any thread. Posts are coalesced, so a result
    // posted before the main thread dispatches Loading replaces it, and observers may never see
    // Loading.
    data.postValue(Result.Loading)
    val call = ObvadexServiceGenerator.createService(UserWebService::class.java).putReportProfile(username)
    call.enqueue(object : MyCallback<ResponseBody> {
      public override fun success(response: Response<ResponseBody>) {
        // Expects every success response to carry a body; if the body is empty, the !! throws
        // inside the callback.
        data.postValue(Result.Success(response.body()!!))
      }

      override fun clientError(response: Response<*>) {
        val mapper = ObjectMapper()
        // Read the server's error message from the error body, if it can be parsed
        val message = try {
          // JSONObject parses the raw error body first, so malformed JSON raises JSONException and
          // yields a null message; Jackson then maps the re-serialized text onto ResponseError.
          // string() consumes the body, so it can be read only once.
          val error: ResponseError = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
          error.message
        } catch (e: IOException) {
          null
        } catch (e: JSONException) {
          null
        }
        // A null message still produces an Error, only without text, so observers always reach an
        // end state.
        val exception = RuntimeException(message)
        data.postValue(Result.Error(exception))
      }

      override fun unauthenticated(response: Response<*>) {
        // Auth failures, server errors and unexpected throwables are posted without the response
        // or cause attached, so observers cannot tell them apart.
        data.postValue(Result.Error(RuntimeException()))
      }

      public override fun serverError(response: Response<*>) {
        data.postValue(Result.Error(RuntimeException()))
      }

      override fun unexpectedError(t: Throwable) {
        data.postValue(Result.Error(RuntimeException()))
      }

      override fun networkError(e: IOException) {
        // The IOException is passed through unchanged, so observers can tell connectivity problems
        // from server-side failures.
        data.postValue(Result.Error(e))
      }
    })
    return data
  }

  /**
   * The operator form allows UserRepository[username, callback]. Nothing is wrapped here, so the
   * caller's callback receives the raw Retrofit outcome directly.
   */
  operator fun get(username: String?, callback: MyCallback<GeneralGetResponse<UserProfileData>>?) {
    ObvadexServiceGenerator.createService(UserWebService::class.java).get(username)
        .enqueue(callback)
  }

  /**
   * Same Loading-then-outcome flow and error mapping as putReportProfile, sending the given token
   * instead.
   */
  fun putFacebookToken(token: String?): LiveData<Result<ResponseBody>> {
    val data = MutableLiveData<Result<ResponseBody>>()
    data.postValue(Result.Loading)
    val call = ObvadexServiceGenerator.createService(UserWebService::class.java).putFacebookToken(token)
    call.enqueue(object : MyCallback<ResponseBody> {
      public override fun success(response: Response<ResponseBody>) {
        data.postValue(Result.Success(response.body()!!))
      }

      override fun clientError(response: Response<*>) {
        val mapper = ObjectMapper()
        // Read the server's error message from the error body, if it can be parsed
        val message = try {
          val error: ResponseError = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
          error.message
        } catch (e: IOException) {
          null
        } catch (e: JSONException) {
          null
        }
        val exception = RuntimeException(message)
        data.postValue(Result.Error(exception))
      }

      override fun unauthenticated(response: Response<*>) {
        data.postValue(Result.Error(RuntimeException()))
      }

      public override fun serverError(response: Response<*>) {
        data.postValue(Result.Error(RuntimeException()))
      }

      override fun unexpectedError(t: Throwable) {
        data.postValue(Result.Error(RuntimeException()))
      }

      override fun networkError(e: IOException) {
        data.postValue(Result.Error(e))
      }
    })
    return data
  }

  fun deleteFacebookToken(): LiveData<Result<ResponseBody>> {
    val data = MutableLiveData<Result<ResponseBody>>()
    data.postValue(Result.Loading)
    val call = ObvadexServiceGenerator.createService(UserWebService::class.java).deleteFacebookToken()
    call.enqueue(object : MyCallback<ResponseBody> {
      public override fun success(response: Response<ResponseBody>) {
        data.postValue(Result.Success(response.body()!!))
      }

      override fun clientError(response: Response<*>) {
        val mapper = ObjectMapper()
        // Read the server's error message from the error body, if it can be parsed
        val message = try {
          val error: ResponseError = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
          error.message
        } catch (e: IOException) {
          null
        } catch (e: JSONException) {
          null
        }
        val exception = RuntimeException(message)
        data.postValue(Result.Error(exception))
      }

      override fun unauthenticated(response: Response<*>) {
        data.postValue(Result.Error(RuntimeException()))
      }

      public override fun serverError(response: Response<*>) {
        data.postValue(Result.Error(RuntimeException()))
      }

      override fun unexpectedError(t: Throwable) {
        data.postValue(Result.Error(RuntimeException()))
      }

      override fun networkError(e: IOException) {
        data.postValue(Result.Error(e))
      }
    })
    return data
  }

  /**
   * userName, before and limit are passed straight to getUserProfileQuestions. The result type is
   * nullable because the envelope's data may be null, which is posted as a Success holding null
   * rather than as an Error.
   */
  fun fetchQuestions(userName: String?, before: String?, limit: Int): LiveData<Result<List<Question>?>> {
    val data = MutableLiveData<Result<List<Question>?>>()
    data.postValue(Result.Loading)
    val call = ObvadexServiceGenerator.createService(UserWebService::class.java)
        .getUserProfileQuestions(userName, before, limit)
    call.enqueue(object : MyCallback<GeneralGetResponse<List<Question>>> {
      public override fun success(response: Response<GeneralGetResponse<List<Question>>>) {
        // Unwraps the GeneralGetResponse envelope so observers receive only the list.
        data.postValue(Result.Success(response.body()!!.data))
      }

      override fun clientError(response: Response<*>) {
        val mapper = ObjectMapper()
        // Read the server's error message from the error body, if it can be parsed
        val message = try {
          val error: ResponseError = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
          error.message
        } catch (e: IOException) {
          null
        } catch (e: JSONException) {
          null
        }
        data.postValue(Result.Error(RuntimeException(message)))
      }

      override fun unauthenticated(response: Response<*>) {
        data.postValue(Result.Error(RuntimeException()))
      }

      public override fun serverError(response: Response<*>) {
        data.postValue(Result.Error(RuntimeException()))
      }

      override fun unexpectedError(t: Throwable) {
        data.postValue(Result.Error(RuntimeException()))
      }

      override fun networkError(e: IOException) {
        data.postValue(Result.Error(e))
      }
    })
    return data
  }

  /**
   * Checks availability by fetching the profile for the name, so any successful fetch means the
   * name is taken.
   */
  fun checkUsernameAvailability(username: String): MutableLiveData<Result<Boolean>> {
    val liveData = MutableLiveData<Result<Boolean>>()
    liveData.postValue(Result.Loading)
    val call = ObvadexServiceGenerator.createService(UserWebService::class.java)
        .get(username)
    call.enqueue(object : MyCallback<GeneralGetResponse<UserProfileData>> {
      override fun success(response: Response<GeneralGetResponse<UserProfileData>>) {
        // Success(false) means the profile exists, so the name is not available.
        liveData.postValue(Result.Success(false))
      }

      override fun clientError(response: Response<*>) {
        // check for not found
        if (response.raw().code == 404) {
          liveData.postValue(Result.Success(true))
        } else {
          val mapper = ObjectMapper()
          // Read the server's error message from the error body, if it can be parsed
          val message = try {
            val error: ResponseError = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
            error.message
          } catch (e: IOException) {
            null
          } catch (e: JSONException) {
            null
          }
          liveData.postValue(Result.Error(RuntimeException(message)))
        }
      }

      override fun serverError(response: Response<*>) {
        liveData.postValue(Result.Error(RuntimeException()))
      }

      override fun unexpectedError(t: Throwable) {
        liveData.postValue(Result.Error(RuntimeException()))
      }

      override fun networkError(e: IOException) {
        liveData.postValue(Result.Error(e))
      }
    })
    return liveData
  }

  /**
   * Blocks the calling thread on execute(), so on Android it must not run on the main thread.
   * Returns an empty list when the call throws an IOException or when the body or its data is
   * null.
   */
  fun searchSync(query: String?, page: Int, limit: Int): List<UserProfileData?> {
    var list: List<UserProfileData?> = ArrayList()
    try {
      // Runs the search call synchronously and reads its body
      val body = ObvadexServiceGenerator.createService(UserWebService::class.java)
          .searchSync(query, HashMap(), page, limit).execute().body()
      if (body?.data != null) {
        list = body.data
      }
    } catch (e: IOException) {
      // The failure is only printed, so callers cannot tell an error from an empty result.
      e.printStackTrace()
    }
    return list
  }
}
