/*
 * Wraps the wallet endpoints of WalletWebService in one stateless singleton that offers two call
 * styles. The asynchronous methods create a MutableLiveData, post Loading, enqueue the Retrofit
 * call and return immediately. The anonymous MyCallback then posts one Success or Error from
 * whichever handler runs. fetchRecordSync and fetchCouponSync instead block on execute() and
 * return a list, which is empty on failure. Every method builds a new service through
 * ObvadexServiceGenerator.
 */
package com.obvadex.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import retrofit2.Response
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.WalletWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.Wallet
import com.obvadex.restful.pojo.WalletRecord
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

object WalletRepository {

    /**
     * The result goes from Loading to one Success or Error.
     */
    fun get(): LiveData<Result<Wallet?>> {
        // A new LiveData per call, so each caller observes only its own request.
        val result = MutableLiveData<Result<Wallet?>>()
        // postValue keeps only the latest pending value, so if the response is posted before the
        // main thread dispatches Loading, observers receive only the final result.
        result.postValue(Result.Loading)

        val service = ObvadexServiceGenerator.createService(WalletWebService::class.java)
        // Which handler runs for a given response is decided by MyCallback; each handler posts
        // exactly one Result.
        service.getWallet().enqueue(object : MyCallback<GeneralGetResponse<Wallet>> {
            override fun success(response: Response<GeneralGetResponse<Wallet>>) {
                // A missing body makes !! throw NullPointerException, while a body with null data
                // becomes Success(null), which Wallet? allows.
                result.postValue(Result.Success(response.body()!!.data))
            }

            // The body goes through JSONObject first, so a body that is not a JSON object fails
            // with JSONException; Jackson's parse and mapping errors are IOExceptions, so both
            // catches leave the message null.
            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                val errorMessage = try {
                    // string() consumes the error body, so it can be read only once; a missing
                    // error body makes !! throw, and neither catch handles that.
                    val error = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    // Prefers errorMessage and falls back to message; both null give null.
                    error.errorMessage ?: error.message
                } catch (ex: IOException) {
                    null
                } catch (ex: JSONException) {
                    null
                }
                // A null message still produces an Error, just one whose RuntimeException carries
                // no message.
                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun serverError(response: Response<*>) {
                // Server, authentication and unexpected failures all post a bare RuntimeException,
                // so observers can tell them apart only from a network error.
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun networkError(e: IOException) {
                // The original IOException is passed through, so its type and message reach
                // observers.
                result.postValue(Result.Error(e))
            }

            override fun unauthenticated(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun unexpectedError(t: Throwable) {
                // t is dropped; only a message-less RuntimeException reaches observers.
                result.postValue(Result.Error(RuntimeException()))
            }
        })

        return result
    }

    /**
     * Same flow as get over a list, with before and limit handed to getRecords unchanged, nulls
     * included.
     */
    fun fetchRecords(before: String?,
                    limit: Int?): LiveData<Result<List<WalletRecord>?>> {
        val result = MutableLiveData<Result<List<WalletRecord>?>>()
        result.postValue(Result.Loading)

        val service = ObvadexServiceGenerator.createService(WalletWebService::class.java)
        service.getRecords(before, limit).enqueue(object : MyCallback<GeneralGetResponse<List<WalletRecord>>> {
            override fun success(response: Response<GeneralGetResponse<List<WalletRecord>>>) {
                result.postValue(Result.Success(response.body()!!.data))
            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                val message = try {
                    // Unlike the other methods, reads only ResponseError.message and ignores
                    // errorMessage.
                    mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java).message
                } catch (ex: IOException) {
                    null
                } catch (ex: JSONException) {
                    null
                }
                result.postValue(Result.Error(RuntimeException(message)))
            }

            override fun serverError(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun networkError(e: IOException) {
                result.postValue(Result.Error(e))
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
     * Blocks the calling thread on execute(), so it must not run on Android's main thread, where
     * network access throws NetworkOnMainThreadException, which is not caught here.
     */
    fun fetchRecordSync(currency: String, before: String?, limit: Int?): List<WalletRecord> {
        // Stays the empty list when the call fails, when body() is null (as Retrofit gives for
        // non-2xx responses) or when data is null.
        var result: List<WalletRecord> = ArrayList()
        try {
            val service = ObvadexServiceGenerator.createService(WalletWebService::class.java)
            // The service takes before, currency, limit, an order that differs from this method's
            // parameters.
            val response = service.getRecordsSync(before, currency, limit).execute().body()
            if (response?.data!=null) result = response.data
        } catch (ex: IOException){
            ex.printStackTrace()
        }
        return result
    }

    /**
     * Same request as fetchRecordSync, with the currency argument fixed to "coupon".
     */
    fun fetchCouponSync(before: String?, limit: Int?): List<WalletRecord> {
        var result: List<WalletRecord> = ArrayList()
        try {
            val service = ObvadexServiceGenerator.createService(WalletWebService::class.java)
            val response = service.getRecordsSync(before, "coupon", limit).execute().body()
            if (response?.data!=null) result = response.data
        } catch (ex: IOException){
            ex.printStackTrace()
        }
        return result
    }

    /**
     * All four values reach the service as given; amount is neither parsed nor checked here.
     */
    fun postWithdraw(bank: String, account: String, currency: String, amount: String): LiveData<Result<ResponseBody>> {
        val result = MutableLiveData<Result<ResponseBody>>()
        result.postValue(Result.Loading)
        val service = ObvadexServiceGenerator.createService(WalletWebService::class.java)
        service.postWithdraw(bank, account, currency, amount).enqueue(object : MyCallback<ResponseBody> {
            override fun success(response: Response<ResponseBody>) {
                // Success carries the raw ResponseBody, which the observer is left to read or
                // close.
                result.postValue(Result.Success(response.body()!!))
            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                val errorMessage = try {
                    val error = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    error.errorMessage ?: error.message
                } catch (ex: IOException) {
                    null
                } catch (ex: JSONException) {
                    null
                }
                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun serverError(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun networkError(e: IOException) {
                result.postValue(Result.Error(e))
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

    fun postBank(bank: String, account: String, isFirst: Boolean): LiveData<Result<ResponseBody>> {
        val result = MutableLiveData<Result<ResponseBody>>()
        result.postValue(Result.Loading)
        val service = ObvadexServiceGenerator.createService(WalletWebService::class.java)
        // The flag is sent as 1 for true and 0 for false.
        service.postBank(bank, account, if (isFirst) 1 else 0).enqueue(object : MyCallback<ResponseBody> {
            override fun success(response: Response<ResponseBody>) {
                result.postValue(Result.Success(response.body()!!))
            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                val errorMessage = try {
                    val error = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    error.errorMessage ?: error.message
                } catch (ex: IOException) {
                    null
                } catch (ex: JSONException) {
                    null
                }
                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun serverError(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun networkError(e: IOException) {
                result.postValue(Result.Error(e))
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

    fun putBank(bank: String, account: String, isFirst: Boolean): LiveData<Result<ResponseBody>> {
        val result = MutableLiveData<Result<ResponseBody>>()
        result.postValue(Result.Loading)
        val service = ObvadexServiceGenerator.createService(WalletWebService::class.java)
        // Same arguments and flag encoding as postBank, sent through the service's putBank.
        service.putBank(bank, account, if (isFirst) 1 else 0).enqueue(object : MyCallback<ResponseBody> {
            override fun success(response: Response<ResponseBody>) {
                result.postValue(Result.Success(response.body()!!))
            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                val errorMessage = try {
                    val error = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    error.errorMessage ?: error.message
                } catch (ex: IOException) {
                    null
                } catch (ex: JSONException) {
                    null
                }
                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun serverError(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun networkError(e: IOException) {
                result.postValue(Result.Error(e))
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
     * The success type is nullable because success below passes body() without !!.
     */
    fun deleteBank(bank: String, account: String): LiveData<Result<ResponseBody?>> {
        val result = MutableLiveData<Result<ResponseBody?>>()
        result.postValue(Result.Loading)
        val service = ObvadexServiceGenerator.createService(WalletWebService::class.java)
        service.deleteBank(bank, account).enqueue(object : MyCallback<ResponseBody> {
            override fun success(response: Response<ResponseBody>) {
                // An empty success body gives Success(null) instead of throwing, unlike the other
                // asynchronous methods.
                result.postValue(Result.Success(response.body()))
            }

            override fun clientError(response: Response<*>) {
                val mapper = ObjectMapper()
                val errorMessage = try {
                    val error = mapper.readValue(JSONObject(response.errorBody()!!.string()).toString(), ResponseError::class.java)
                    error.errorMessage ?: error.message
                } catch (ex: IOException) {
                    null
                } catch (ex: JSONException) {
                    null
                }
                result.postValue(Result.Error(RuntimeException(errorMessage)))
            }

            override fun serverError(response: Response<*>) {
                result.postValue(Result.Error(RuntimeException()))
            }

            override fun networkError(e: IOException) {
                result.postValue(Result.Error(e))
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
}
