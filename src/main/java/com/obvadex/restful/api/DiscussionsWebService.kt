package com.obvadex.restful.api

import aa.c_2
import ca.b
import ca.s_2
import com.obvadex.restful.retrofit.MyCall
import f9.M_2

interface DiscussionsWebService {

    /**
     * Resolves to "discussions/{discussion_id}"; deleteDiscussionSync uses the same path with a
     * different return type.
     */
    @b(PATH + DISCUSSION_ID)
    fun deleteDiscussion(@s_2("discussion_id") discussionId: Int?): MyCall<M_2>

    @b(PATH + DISCUSSION_ID)
    fun deleteDiscussionSync(@s_2("discussion_id") discussionId: Int?): c_2<M_2>

    companion object {
        const val PATH = "discussions"
        const val DISCUSSION_ID = "/{discussion_id}"
    }
}
