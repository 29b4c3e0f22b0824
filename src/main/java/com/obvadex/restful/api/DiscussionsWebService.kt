/*
 * Deletes a discussion with DELETE discussions/{discussion_id}. deleteDiscussion returns a MyCall
 * and deleteDiscussionSync returns a plain retrofit2 Call for the same request. The Int id is
 * written into the path as decimal text.
 */
package com.obvadex.restful.api

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Path
import com.obvadex.restful.retrofit.MyCall
import okhttp3.ResponseBody

interface DiscussionsWebService {

    @DELETE(PATH + DISCUSSION_ID)
    fun deleteDiscussion(@Path("discussion_id") discussionId: Int?): MyCall<ResponseBody>

    @DELETE(PATH + DISCUSSION_ID)
    fun deleteDiscussionSync(@Path("discussion_id") discussionId: Int?): Call<ResponseBody>

    companion object {
        const val PATH = "discussions"
        const val DISCUSSION_ID = "/{discussion_id}"
    }
}
