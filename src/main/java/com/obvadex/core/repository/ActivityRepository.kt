package com.obvadex.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvadex.restful.api.ActivitiesWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.result.Result
import okhttp3.ResponseBody

/**
 * [ActivitiesWebService] repository
 *
 * Provides all needed methods to make calls to that repository.
 */
object ActivityRepository {

    /**
     * Set readed the message
     *
     * @param id id of the message
     * @return LiveData of the call result
     */
    fun putRead(id: Int): LiveData<Result<ResponseBody?>> {
        val result = MutableLiveData<Result<ResponseBody?>>()
        // Loading is posted before the call so observers see it ahead of any result.
        result.postValue(Result.Loading)
        // If putRead returns null, nothing is enqueued and the result stays at Loading.
        ObvadexServiceGenerator.createService(ActivitiesWebService::class.java).putRead(id, "android")
            ?.enqueue(PutReadCallback(result))
        return result
    }

}
