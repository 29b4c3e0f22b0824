package com.obvadex.restful.api

import ca.f_2
import ca.t_2
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.retrofit.GeneralGetResponse

interface CampaignService {

    /**
     * Resolves to "campaigns/public"; CampaignWebService has the same path with an extra type
     * parameter.
     */
    @f_2(PATH + PUBLIC)
    suspend fun getPublicList(
        @t_2("before") before: String,
        @t_2("limit") limit: Int?,
    ): GeneralGetResponse<List<Campaign>>

    companion object {
        const val PATH = "campaigns"
        const val PUBLIC = "/public"
    }
}
