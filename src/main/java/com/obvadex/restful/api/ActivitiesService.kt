package com.obvadex.restful.api

import ca.f_2
import ca.s_2
import ca.t_2
import com.obvadex.restful.pojo.Notification
import com.obvadex.restful.retrofit.GeneralGetResponse

interface ActivitiesService {

    /**
     * Resolves to "activities"; before and limit page through the list.
     */
    @f_2(PATH)
    suspend fun getActivities(
        @t_2("before") before: String,
        @t_2("limit") limit: Int,
    ): GeneralGetResponse<List<Notification>>

    /**
     * Resolves to "activities/{id}", filled from the id argument.
     */
    @f_2(PATH + ID)
    suspend fun getActivity(@s_2("id") id: Int): GeneralGetResponse<Notification>

    companion object {
        const val PATH = "activities"
        const val ID = "/{id}"
    }
}
