/*
 * Fetches the field schema list from SchemaWebService and exposes the outcome as LiveData of
 * Result. fetch creates a new MutableLiveData on each call, posts Loading to it, builds the
 * service through ObvadexServiceGenerator and enqueues the request. Whichever MyCallback handler
 * runs then posts Success or Error, except network failures, which are handed to
 * SpacerHelper.postError. Nothing is shared between calls, so each caller observes only its own
 * request.
 */
package com.obvadex.core.repository

import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.SchemaWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.FieldsSchema
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

object SchemaRepository {
    fun fetch(): LiveData<Result<List<FieldsSchema>?>> {
        val result = MutableLiveData<Result<List<FieldsSchema>?>>()
        // postValue is used because the callback may run off the main thread; if the response
        // arrives before Loading is dispatched, observers may see only the later value.
        result.postValue(Result.Loading)
        val service = ObvadexServiceGenerator.createService(SchemaWebService::class.java)
        val call = service.getSchema()
        call.enqueue(object : MyCallback<GeneralGetResponse<List<FieldsSchema>>> {

            override fun networkError(e: IOException) {
                SpacerHelper.postError(e, result)
            }

            override fun success(response: Response<GeneralGetResponse<List<FieldsSchema>>>) {
                // Only the data list inside the GeneralGetResponse envelope reaches observers.
                result.postValue(Result.Success(response.body()!!.data))
            }

            override fun unauthenticated(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                var errorMessage: String? = null
                try {
                    // The body is parsed by JSONObject first, so malformed JSON raises
                    // JSONException; Jackson then maps the re-serialised text to ResponseError,
                    // and its failures are IOExceptions. Reading string() consumes the OkHttp
                    // body, so it can be read only once here.
                    val responseError = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    errorMessage = responseError.errorMessage
                } catch (e: IOException) {
                    errorMessage = null
                } catch (e: JSONException) {
                    errorMessage = null
                }

                // An Error is posted even when no message was found, as RuntimeException(null).
                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun serverError(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun unexpectedError(t: Throwable) {
                result.postValue(Result.Error(RuntimeException()))
            }
        })
        return result
    }
}
