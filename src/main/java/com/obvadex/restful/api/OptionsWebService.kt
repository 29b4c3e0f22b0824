/*
 * Declares voting and media-upload calls for options. Methods that return MyCall have twins with
 * Sync or Call in the name that hit the same endpoint but return a plain Retrofit Call, which the
 * caller executes itself.
 */
package com.obvadex.restful.api

import retrofit2.Call

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import com.obvadex.restful.pojo.UploadedFile
import com.obvadex.restful.pojo.VoteQuestion
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall

import okhttp3.MultipartBody
import okhttp3.ResponseBody

interface OptionsWebService {

    /**
     * For example, vote(12, 1, null, null) sends PUT options/12/vote with only is_anonymous=1 in
     * the body, because Retrofit drops null fields.
     */
    @FormUrlEncoded
    @PUT(PATH + OPTION_ID + VOTE)
    fun vote(
        @Path("option_id") optionId: Int,
        @Field("is_anonymous") isAnonymous: Int,
        @Field("influencer") influencer: String?,
        @Field("others") others: String?
    ): MyCall<ResponseBody>

    /**
     * Uses the same endpoint as vote and adds an optional column field.
     */
    @FormUrlEncoded
    @PUT(PATH + OPTION_ID + VOTE)
    fun voteSync(
        @Path("option_id") optionId: Int,
        @Field("is_anonymous") isAnonymous: Int,
        @Field("influencer") influencer: String?,
        @Field("column") columnId: Int?,
        @Field("others") others: String?
    ): Call<ResponseBody>

    /**
     * There is no body parameter, so Retrofit sends an empty PUT body.
     */
    @PUT(PATH + OPTION_ID + UNVOTE)
    fun unVote(@Path("option_id") optionId: Int): MyCall<ResponseBody>

    @PUT(PATH + OPTION_ID + UNVOTE)
    fun unVoteSync(@Path("option_id") optionId: Int): Call<ResponseBody>

    @Multipart
    @POST(PATH + PHOTO)
    fun postPhoto(@Part file: MultipartBody.Part): MyCall<GeneralGetResponse<UploadedFile>>

    @Multipart
    @POST(PATH + PHOTO)
    fun postPhotoCall(@Part file: MultipartBody.Part): Call<GeneralGetResponse<UploadedFile>>

    @Multipart
    @POST(PATH + VIDEO)
    fun postVideo(@Part file: MultipartBody.Part): Call<GeneralGetResponse<UploadedFile>>


    /**
     * Pages by cursor: before is omitted when it is null, while limit is always sent.
     */
    @GET(PATH + OPTION_ID + VOTES)
    fun getVotedUsersSync(
        @Path("option_id") optionId: Int,
        @Query("before") before: String?,
        @Query("limit") limit: Int
    ): Call<GeneralGetResponse<List<VoteQuestion>>>

    companion object {
        const val PATH = "options"
        const val OPTION_ID = "/{option_id}"

        const val VOTE = "/vote"
        const val UNVOTE = "/unvote"

        const val PHOTO = "/photo"
        const val VIDEO = "/video"
        const val VOTES = "/votes"
    }


}
