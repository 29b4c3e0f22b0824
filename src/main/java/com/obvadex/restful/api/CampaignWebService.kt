package com.obvadex.restful.api

import aa.c_2
import androidx.annotation.StringDef
import ca.d
import ca.e
import ca.f_2
import ca.o_2
import ca.s_2
import ca.t_2
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.CampaignEntry
import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.response.CreateDiscussionResponse
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall
import f9.M_2

interface CampaignWebService {

    @f_2(PATH + PUBLIC)
    fun getPublicList(
        @t_2("type") type: String,
        @t_2("before") before: String,
        @t_2("limit") limit: Int?,
    ): MyCall<GeneralGetResponse<List<Campaign>>>

    /**
     * Resolves to "campaigns/t/{token}"; getByTokenSync uses the same path and differs only in its
     * return type.
     */
    @f_2(PATH + TOKEN)
    fun getByToken(@s_2("token") token: String): MyCall<GeneralGetResponse<Campaign>>

    @f_2(PATH + TOKEN)
    fun getByTokenSync(@s_2("token") token: String): c_2<GeneralGetResponse<Campaign>>

    @e
    @o_2(PATH + TOKEN + ENTRY)
    fun getEntry(
        @s_2("token") token: String,
        @ca.c_2("invite_token") inviteToken: String,
    ): MyCall<GeneralGetResponse<CampaignEntry>>

    /**
     * Plural "/discussions" for reading the list; posting uses singular "/discussion", so keep the
     * two constants apart.
     */
    @f_2(PATH + TOKEN + DISCUSSIONS)
    fun getDiscussions(
        @s_2("token") token: String,
        @t_2("before") before: String,
        @t_2("limit") limit: Int?,
        @t_2("order") order: String,
    ): MyCall<GeneralGetResponse<List<Discussion>>>

    @e
    @o_2(PATH + TOKEN + DISCUSSION)
    fun postDiscussion(
        @s_2("token") token: String,
        @ca.c_2("message") message: String,
        @ca.c_2("is_public") isPublic: Int?,
        @d taggedUsers: Map<String, String>,
    ): MyCall<CreateDiscussionResponse>

    @o_2(PATH + TOKEN + COMPLETE)
    fun postComplete(@s_2("token") token: String): MyCall<M_2>

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        TYPE_CAMPAIGN,
        TYPE_FACT,
        TYPE_BANNER
    )
    annotation class type

    companion object {
        const val PATH = "campaigns"
        const val PUBLIC = "/public"
        const val TOKEN = "/t/{token}"
        const val ENTRY = "/entry"
        const val DISCUSSION = "/discussion"
        const val DISCUSSIONS = "/discussions"
        const val COMPLETE = "/complete"

        const val TYPE_CAMPAIGN = "campaign"
        const val TYPE_FACT = "fact"
        const val TYPE_BANNER = "banner"
    }
}
