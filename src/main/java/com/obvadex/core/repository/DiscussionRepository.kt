/*
 * Deletes a discussion by id through DiscussionsWebService in one of two ways. The async form
 * posts the outcome to a LiveData of Result: it posts Loading, enqueues the call and returns
 * immediately. The sync form blocks its thread until the call finishes and returns whether the
 * server reply was successful.
 */
package com.obvadex.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.DiscussionsWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

object DiscussionRepository {
    fun deleteDiscussion(discussionId: Int?): LiveData<Result<ResponseBody>> {
        val data = MutableLiveData<Result<ResponseBody>>()
        data.postValue(Result.Loading)
        val call = ObvadexServiceGenerator.createService(DiscussionsWebService::class.java)
                .deleteDiscussion(discussionId)
        val myCallback = object : MyCallback<ResponseBody> {
            override fun clientError(response: Response<*>) {
                var error: String? = null
                try{
                    val jsonObject = JSONObject(response.errorBody()!!.string())
                    val mapper = ObjectMapper()
                    val res = mapper.readValue<ResponseError>(jsonObject.toString(), ResponseError::class.java)
                    // errorMessage is preferred over message. If both are null, or parsing failed,
                    // the posted RuntimeException has a null message.
                    error = res.errorMessage ?: res.message ?: null
                }catch (e: IOException){
                } catch (e: JSONException){
                }
                data.postValue(Result.Error(RuntimeException(error)))
            }

            // An error is posted here, so observers do not keep the Loading value.
            override fun unauthenticated(response: Response<*>) {
                data.postValue(Result.Error(RuntimeException()))
            }

            override fun success(response: Response<ResponseBody>) {
                data.postValue(Result.Success(response.body()!!))
            }

            override fun serverError(response: Response<*>) {
                data.postValue(Result.Error(RuntimeException()))
            }

            override fun unexpectedError(t: Throwable) {
                data.postValue(Result.Error(RuntimeException()))
            }

            override fun networkError(e: IOException) {
                SpacerHelper.postError(e, data)
            }
        }
        call.enqueue(myCallback)

        return data
    }

    /**
     * Blocks on execute(), so it must run off the main thread. On the main thread Android throws
     * NetworkOnMainThreadException, which is not an IOException and is not caught here.
     */
    fun deleteDiscussionSync(discussionId: Int?): Boolean {
        var responseBody = false
        try {
            responseBody = ObvadexServiceGenerator.createService(DiscussionsWebService::class.java)
                    .deleteDiscussionSync(discussionId).execute().raw().isSuccessful
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return responseBody
    }
}
