/*
 * Delivers the outcome of the hash tag list request into the LiveData created by
 * MeRepository.fetchHashTags, which has already posted Loading. A successful call posts the list
 * taken from the envelope's data. Failures post Result.Error, except network failures, which go to
 * SpacerHelper.postError.
 */
package com.obvadex.core.repository

import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.pojo.HashTag
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

internal class FetchHashTagsCallback(private val result: MutableLiveData<Result<List<HashTag>?>>) :
    MyCallback<GeneralGetResponse<List<HashTag>>> {
    override fun success(response: Response<GeneralGetResponse<List<HashTag>>>) {
        // A present body is required; a null data field is posted as Success(null).
        result.postValue(Result.Success(response.body()!!.data))
    }

    override fun unauthenticated(response: Response<*>) {
        // No message or cause is attached, so observers cannot tell this apart from a server
        // error.
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun clientError(response: Response<*>) {
        var errorMessage: String? = null
        try {
            val mapper: ObjectMapper = ObjectMapper()
            val jsonObject: JSONObject = JSONObject(response.errorBody()!!.string())
            val responseError: ResponseError = mapper.readValue(jsonObject.toString(), ResponseError::class.java)
            // Only message is read here; errorMessage is ignored.
            errorMessage = responseError.message
        } catch (e: IOException) {
            // handle failure to read error
        } catch (e: JSONException) {
            // handle failure to read error
        }
        // If reading or parsing threw IOException (which includes Jackson's
        // JsonProcessingException) or JSONException, the message stays null.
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
