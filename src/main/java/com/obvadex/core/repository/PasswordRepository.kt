/*
 * Sends password-reset and password-check requests through PasswordService and turns their
 * outcomes into Result values. postResetPassword returns a LiveData that first carries
 * Result.Loading and is later set from the MyCallback branches. postCheckPassword is a suspend
 * function that returns the Result directly. Both parse error bodies with org.json and then
 * Jackson, but into different shapes: ResponseError.message for the reset, and the data field of a
 * GeneralGetResponse<ResponseError> for the check.
 */
package com.obvadex.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.restful.api.PasswordService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.GeneralMessage
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback

import retrofit2.Response

import okhttp3.ResponseBody

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

object PasswordRepository {
    fun postResetPassword(username: String?): LiveData<Result<GeneralMessage?>> {
        val loading = MutableLiveData<Result<GeneralMessage?>>()
        // postValue hands the value to the main thread, so if a callback posts before Loading is
        // dispatched, observers may see only the later value.
        loading.postValue(Result.Loading)
        val passwordService = ObvadexServiceGenerator.createService(PasswordService::class.java)
        // username is force-unwrapped, so a null throws before any request is made.
        passwordService.postResetPassword(username!!).enqueue(object : MyCallback<GeneralGetResponse<GeneralMessage>> {
            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                var message: String? = null
                try {
                    // The body goes through org.json first, so malformed JSON raises
                    // JSONException; either parse failure leaves message null, and the error is
                    // still posted without text. A missing errorBody throws NullPointerException,
                    // which is not caught.
                    message = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java).message
                } catch (ignored: IOException) {
                } catch (ignored: JSONException) {
                }
                val e = RuntimeException(message)
                loading.postValue(Result.Error(e))
            }

            override fun unexpectedError(t: Throwable) {
                // The Throwable is dropped, and observers get a RuntimeException with no message;
                // serverError does the same.
                val e = RuntimeException()
                loading.postValue(Result.Error(e))
            }

            override fun serverError(response: Response<*>) {
                val e = RuntimeException()
                loading.postValue(Result.Error(e))
            }

            override fun success(response: Response<GeneralGetResponse<GeneralMessage>>) {
                // data may be null, which the GeneralMessage? type allows, and it is posted as a
                // successful null.
                val generalMessage = response.body()!!.data
                loading.postValue(Result.Success(generalMessage))
            }

            override fun networkError(e: IOException) {
                loading.postValue(Result.Error(e))
            }
        })
        return loading
    }

    suspend fun postCheckPassword(password: String?): Result<ResponseBody> {
        return try {
            val passwordService = ObvadexServiceGenerator.createService(PasswordService::class.java)
            val body: PasswordService.Password = PasswordService.Password(password)
            val rb: ResponseBody = passwordService.postCheck(body)
            Result.Success(rb)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: java.lang.Exception) {
            // Only an HttpException with a response and a non-null error body is mapped to
            // PasswordNotSecureException, whatever its status code; everything else falls through
            // to Result.Error(e) with the original exception.
            if (e is HttpException) {
                val exception: HttpException = e
                val error = exception.response()
                if (error != null) {
                    val errorBody: ResponseBody? = error.errorBody()
                    if (errorBody != null) {
                        val responseBody: String = errorBody.string()
                        try {
                            val mapper = ObjectMapper()
                            val data: ResponseError? = mapper.readValue(
                                    JSONObject(responseBody).toString(),
                                    object : TypeReference<GeneralGetResponse<ResponseError>>() {}
                            ).data
                            // When data or its errorMessage comes back null, the exception carries
                            // an empty string.
                            val errorMessage = data?.errorMessage ?: ""
                            return Result.Error(
                                    PasswordNotSecureException(errorMessage)
                            )
                        } catch (jsonException: java.lang.Exception) {
                            // A body that fails to parse is reported to Crashlytics and still
                            // returned as a PasswordNotSecureException with an empty message.
                            FirebaseCrashlytics.getInstance().recordException(jsonException)
                            return Result.Error(
                                    PasswordNotSecureException("")
                            )
                        }
                    }
                }
            }
            Result.Error(e)
        }
    }
}
