/*
 * Fetches a single notification activity by id inside a coroutine and returns it wrapped in a
 * Result instead of throwing.
 */
package com.obvadex.core.repository

import com.obvadex.restful.api.ActivitiesService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.Notification
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse

object NotificationActivityRepository {

    suspend fun getActivity(activityId: Int): Result<GeneralGetResponse<Notification>> {
        return try {
            val activitiesService = ObvadexServiceGenerator.createService(ActivitiesService::class.java)

            val notification = activitiesService.getActivity(activityId)

            Result.Success(notification)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

}
