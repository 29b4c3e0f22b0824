/*
 * Suspending Retrofit endpoints for activities: a page of the list at "activities" filtered by
 * before and limit, and a single activity at "activities/{id}". Both return the body wrapped in
 * GeneralGetResponse.
 */
package com.obvadex.restful.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.obvadex.restful.pojo.Notification
import com.obvadex.restful.retrofit.GeneralGetResponse

interface ActivitiesService {

    @GET(PATH)
    suspend fun getActivities(
        @Query("before") before: String,
        @Query("limit") limit: Int,
    ): GeneralGetResponse<List<Notification>>

    @GET(PATH + ID)
    suspend fun getActivity(@Path("id") id: Int): GeneralGetResponse<Notification>

    companion object {
        const val PATH = "activities"
        const val ID = "/{id}"
    }
}
