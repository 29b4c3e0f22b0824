/*
 * A suspend form of the paged hashtag listing: Retrofit returns the decoded HashTagsResponse
 * directly and throws on a non-2xx status.
 */
package com.obvadex.restful.api

import retrofit2.http.GET
import retrofit2.http.Query

import com.obvadex.restful.pojo.response.HashTagsResponse

interface HashTagService {

    @GET(PATH)
    suspend fun getHashTags(@Query("page") page: Int, @Query("limit") limit: Int): HashTagsResponse

    companion object {
        const val PATH = "hashtags"
    }
}
