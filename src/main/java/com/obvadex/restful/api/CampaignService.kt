/*
 * Suspending endpoint for the public campaign list at campaigns/public. The before and limit
 * parameters are nullable, and Retrofit leaves a null query parameter out of the URL.
 */
package com.obvadex.restful.api

import retrofit2.http.GET
import retrofit2.http.Query
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.retrofit.GeneralGetResponse

interface CampaignService {

    @GET(PATH + PUBLIC)
    suspend fun getPublicList(
        @Query("before") before: String?,
        @Query("limit") limit: Int?,
    ): GeneralGetResponse<List<Campaign>>

    companion object {
        const val PATH = "campaigns"
        const val PUBLIC = "/public"
    }
}
