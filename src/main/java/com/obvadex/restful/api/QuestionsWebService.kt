/*
 * Declares question, discussion and voting calls under the questions path. The three feed queries
 * page by a before cursor and a limit, and each is left out of the query when null. Some methods
 * share an endpoint and differ only in the fields they send or in returning MyCall or a plain
 * Call. Posting a discussion uses the singular discussion segment, while listing uses the plural
 * discussions.
 */
package com.obvadex.restful.api

import retrofit2.Call

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.pojo.response.CreateDiscussionResponse
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall

import okhttp3.ResponseBody

interface QuestionsWebService {

    @GET(PATH + PREDICTIONS)
    fun getPredictions(
        @Query("before") before: String?,
        @Query("limit") limit: Int?
    ): MyCall<GeneralGetResponse<List<Question>>>

    @GET(PATH + FOLLOWING)
    fun getFollowing(
        @Query("before") before: String?,
        @Query("limit") limit: Int?
    ): MyCall<GeneralGetResponse<List<Question>>>

    @GET(PATH + TRENDY)
    fun getTrendy(
        @Query("before") before: String?,
        @Query("limit") limit: Int?
    ): MyCall<GeneralGetResponse<List<Question>>>

    /**
     * For example, getQuestion(7) resolves to GET questions/7; deleteQuestion below uses the same
     * path with DELETE.
     */
    @GET(PATH + QUESTION_ID)
    fun getQuestion(
        @Path("question_id")
        questionID: Int
    ): MyCall<GeneralGetResponse<Question>>

    @DELETE(PATH + QUESTION_ID)
    fun deleteQuestion(
        @Path("question_id")
        questionID: Int
    ): MyCall<ResponseBody>

    /**
     * The named fields are sent first, then one field for each taggedUsers entry, named by its
     * key. Any null scalar field is dropped from the body.
     */
    @FormUrlEncoded
    @POST(PATH + QUESTION_ID + DISCUSSION)
    fun postDiscussion(
        @Path("question_id")
        questionID: Int,
        @Field("message") message: String?,
        @Field("is_anonymous") isAnonymous: Int?,
        @Field("is_public") isPublic: Int?,
        @FieldMap
        taggedUsers: Map<String, String>?,
        @Field("is_answer") isAnswer: Int?,
    ): MyCall<CreateDiscussionResponse>

    /**
     * This and the next method are text-only and file-only variants of postDiscussion on the same
     * endpoint. The file field is a string, not an upload.
     */
    @FormUrlEncoded
    @POST(PATH + QUESTION_ID + DISCUSSION)
    fun postDiscussionSync(
        @Path("question_id")
        questionID: Int,
        @Field("message") message: String?,
        @Field("is_public") isPublic: Int?,
    ): Call<CreateDiscussionResponse>

    @FormUrlEncoded
    @POST(PATH + QUESTION_ID + DISCUSSION)
    fun postFileDiscussionSync(
        @Path("question_id")
        questionID: Int,
        @Field("file") file: String?,
        @Field("is_public") isPublic: Int?,
    ): Call<CreateDiscussionResponse>


    /**
     * For example, getDiscussions(7, null, 20, "x") sends GET
     * questions/7/discussions?limit=20&order=x. Because order is non-null, it is always in the
     * query.
     */
    @GET(PATH + QUESTION_ID + DISCUSSIONS)
    fun getDiscussions(
        @Path("question_id")
        questionID: Int,
        @Query("before") before: String?,
        @Query("limit") limit: Int?,
        @Query("order") order: String
    ): MyCall<GeneralGetResponse<List<Discussion>>>

    /**
     * Retrofit writes parameters in declaration order, and LinkedHashMap keeps insertion order. So
     * titles, option labels and option files follow the properties[] fields in the order the
     * caller added them.
     */
    @FormUrlEncoded
    @POST(PATH)
    fun postQuestion(
        @Field("type") type: String,
        @Field("is_public") isPublic: Int?,
        @Field("is_anonymous") isAnonymous: Int?,
        @Field("properties[theme_color]") themeColor: String?,
        @Field("properties[layout]") layout: String,
        @FieldMap titles: LinkedHashMap<String, String>?,
        @FieldMap optionLabels: LinkedHashMap<String, String>?,
        @FieldMap optionFiles: LinkedHashMap<String, String>?
    ): MyCall<ResponseBody>

    /**
     * There is no body parameter, so the PUT carries an empty body and the path ID alone picks the
     * question.
     */
    @PUT(PATH + QUESTION_ID + REPORT)
    fun putReport(
        @Path("question_id")
        questionID: Int
    ): MyCall<ResponseBody>

    /**
     * Posts to questions/{question_id}/votes; each options entry becomes a field named by its key,
     * after is_anonymous and influencer.
     */
    @FormUrlEncoded
    @POST(PATH + QUESTION_ID + VOTES)
    fun postVotesSync(
        @Path("question_id")
        questionId: Int?,
        @Field("is_anonymous") isAnonymous: Int?,
        @Field("influencer") influencer: String?,
        @FieldMap options: LinkedHashMap<String, String?>?,
    ): Call<ResponseBody>


    companion object {
        const val PATH = "questions"
        const val PREDICTIONS = "/predictions"
        const val FOLLOWING = "/following"
        const val TRENDY = "/trendy"
        const val QUESTION_ID = "/{question_id}"
        const val DISCUSSION = "/discussion"
        const val DISCUSSIONS = "/discussions"
        const val REPORT = "/report"
        const val VOTES = "/votes"
    }
}
