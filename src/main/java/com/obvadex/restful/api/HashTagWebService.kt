/*
 * Declares hashtag calls under the hashtags root: featured tags by page, follow and unfollow, a
 * tag's questions by cursor, and a search by name. Every method except searchSync returns MyCall;
 * searchSync returns a plain Retrofit Call, which the caller can execute on its own thread.
 */
package com.obvadex.restful.api

import retrofit2.Call

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.obvadex.restful.pojo.HashTag
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall

import okhttp3.ResponseBody

interface HashTagWebService {

    @GET(PATH + FEATURED)
    fun getFeatured(@Query("page") page: Int, @Query("limit") limit: Int): MyCall<GeneralGetResponse<List<HashTag>>>

    /**
     * For example, follow("music") sends PUT hashtags/music/follow. There is no body parameter, so
     * Retrofit sends an empty body.
     */
    @PUT(PATH + HASHTAG + FOLLOW)
    fun follow(@Path("hashTag") hashTag: String?): MyCall<ResponseBody>

    @PUT(PATH + HASHTAG + UNFOLLOW)
    fun unFollow(@Path("hashTag") hashTag: String?): MyCall<ResponseBody>

    /**
     * Pages by a before cursor instead of a page number; when before is null, Retrofit leaves it
     * out of the query.
     */
    @GET(PATH + HASHTAG + QUESTIONS)
    fun getQuestions(
        @Path("hashTag") hashTag: String?,
        @Query("before") before: String?,
        @Query("limit") limit: Int
    ): MyCall<GeneralGetResponse<List<Question>>>

    @FormUrlEncoded
    @POST(PATH + SEARCH)
    fun searchSync(
        @Field("name") hashTag: String?,
        @Field("page") page: Int,
        @Field("limit") limit: Int
    ): Call<GeneralGetResponse<List<HashTag>>>

    companion object {
        const val PATH = "hashtags"

        const val HASHTAG = "/{hashTag}"
        const val FEATURED = "/featured"
        const val QUESTIONS = "/questions"
        const val FOLLOW = "/follow"
        const val UNFOLLOW = "/unfollow"
        const val SEARCH = "/search"
    }
}
