/*
 * Turns the result of the profile request into Result values posted to a LiveData supplied by
 * MeRepository.fetch, which has already posted Loading. Success unwraps the data of the
 * GeneralGetResponse envelope. unauthenticated, serverError and unexpectedError post errors
 * without a message, clientError adds the server's text, and networkError hands the failure to
 * SpacerHelper.postError.
 */
package com.obvadex.core.repository

import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

internal class FetchCallback(private val result: MutableLiveData<Result<UserProfileData?>>) :
    MyCallback<GeneralGetResponse<UserProfileData>> {
    override fun success(response: Response<GeneralGetResponse<UserProfileData>>) {
        // The body must be present; its data may still be null, which the nullable Result allows.
        result.postValue(Result.Success(response.body()!!.data))
    }

    override fun unauthenticated(response: Response<*>) {
        // Posts an error with no message.
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun clientError(response: Response<*>) {
        var errorMessage: String? = null
        try {
            val mapper: ObjectMapper = ObjectMapper()
            // string() consumes the body, and going through JSONObject makes text that is not a
            // JSON object fail with JSONException before Jackson reads it.
            val jsonObject: JSONObject = JSONObject(response.errorBody()!!.string())
            val responseError: ResponseError = mapper.readValue(jsonObject.toString(), ResponseError::class.java)
            // Prefers errorMessage over message; for example, a null errorMessage and a message of
            // "Bad input" give "Bad input".
            errorMessage = if (responseError.errorMessage != null) responseError.errorMessage else responseError.message
        } catch (e: IOException) {
            // handle failure to read error
        } catch (e: JSONException) {
            // handle failure to read error
        }
        // Also reached after a caught read or parse failure, and then the message is null.
        result.postValue(Result.Error(RuntimeException(errorMessage)))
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
}
