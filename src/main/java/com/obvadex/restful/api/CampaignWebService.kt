/*
 * Retrofit endpoints for campaigns. Apart from the public list, each one is addressed by token
 * through campaigns/t/{token}. Paths are joined from the companion constants, so getDiscussions
 * reads from campaigns/t/{token}/discussions while postDiscussion posts to the singular
 * campaigns/t/{token}/discussion. Most calls return MyCall, while getByTokenSync returns a plain
 * retrofit2 Call for the same request as getByToken.
 */
package com.obvadex.restful.api

import retrofit2.Call
import androidx.annotation.StringDef
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.CampaignEntry
import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.response.CreateDiscussionResponse
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall
import okhttp3.ResponseBody

interface CampaignWebService {

    @GET(PATH + PUBLIC)
    fun getPublicList(
        @Query("type") type: String,
        @Query("before") before: String,
        @Query("limit") limit: Int?,
    ): MyCall<GeneralGetResponse<List<Campaign>>>

    @GET(PATH + TOKEN)
    fun getByToken(@Path("token") token: String?): MyCall<GeneralGetResponse<Campaign>>

    @GET(PATH + TOKEN)
    fun getByTokenSync(@Path("token") token: String?): Call<GeneralGetResponse<Campaign>>

    /**
     * Despite its name this is a form-encoded POST, sending invite_token as a field to
     * campaigns/t/{token}/entry.
     */
    @FormUrlEncoded
    @POST(PATH + TOKEN + ENTRY)
    fun getEntry(
        @Path("token") token: String?,
        @Field("invite_token") inviteToken: String?,
    ): MyCall<GeneralGetResponse<CampaignEntry>>

    @GET(PATH + TOKEN + DISCUSSIONS)
    fun getDiscussions(
        @Path("token") token: String?,
        @Query("before") before: String?,
        @Query("limit") limit: Int?,
        @Query("order") order: String,
    ): MyCall<GeneralGetResponse<List<Discussion>>>

    @FormUrlEncoded
    @POST(PATH + TOKEN + DISCUSSION)
    fun postDiscussion(
        @Path("token") token: String?,
        @Field("message") message: String?,
        @Field("is_public") isPublic: Int?,
        @FieldMap taggedUsers: Map<String, String>,
    ): MyCall<CreateDiscussionResponse>

    @POST(PATH + TOKEN + COMPLETE)
    fun postComplete(@Path("token") token: String?): MyCall<ResponseBody>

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
