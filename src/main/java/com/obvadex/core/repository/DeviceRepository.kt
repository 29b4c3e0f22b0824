/*
 * Registers and unregisters this device's push token with DevicesWebService. postRegisterPush
 * reports through a LiveData of Result: Loading first, then Success or Error from the MyCallback
 * overrides. deletePushToken is fire and forget, since it enqueues the call, returns nothing, and
 * every one of its overrides ignores the outcome.
 */
package com.obvadex.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.DevicesWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

object DeviceRepository {

    /**
     * Callers get no signal of success or failure. A failed unregister is dropped without notice,
     * and a null token is passed on unchanged.
     */
    fun deletePushToken(pushToken: String?) {
        val call = ObvadexServiceGenerator.createService(DevicesWebService::class.java)
                .unRegisterPushService(pushToken)
        val myCallback = object : MyCallback<ResponseBody> {
            override fun clientError(response: Response<*>) {
            }

            override fun unauthenticated(response: Response<*>) {
            }

            override fun success(response: Response<ResponseBody>) {
            }

            override fun serverError(response: Response<*>) {
            }

            override fun networkError(e: IOException) {
            }

            override fun unexpectedError(t: Throwable) {
            }
        }
        call.enqueue(myCallback)
    }

    fun postRegisterPush(pushToken: String?): LiveData<Result<ResponseBody>> {
        val data = MutableLiveData<Result<ResponseBody>>()
        data.postValue(Result.Loading)
        val call = ObvadexServiceGenerator.createService(DevicesWebService::class.java)
                .registerPushService(pushToken, "android", "fcm")
        val myCallback = object : MyCallback<ResponseBody> {
            override fun clientError(response: Response<*>) {
                var error: String? = null
                try{
                    // string() consumes the error body. Text that is not a JSON object fails in
                    // JSONObject with JSONException, and Jackson failures are IOExceptions, so
                    // both leave error null.
                    val jsonObject = JSONObject(response.errorBody()!!.string())
                    val mapper = ObjectMapper()
                    val res = mapper.readValue<ResponseError>(jsonObject.toString(), ResponseError::class.java)
                    // Only message is read here, so a ResponseError that sets just errorMessage
                    // produces an Error with a null message.
                    error = res.message ?: null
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

            override fun networkError(e: IOException) {
                SpacerHelper.postError(e, data)
            }

            override fun unexpectedError(t: Throwable) {
                data.postValue(Result.Error(RuntimeException()))
            }
        }
        call.enqueue(myCallback)

        return data
    }
}
