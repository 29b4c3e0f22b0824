/*
 * Declares suspend Retrofit endpoints for a user's friend lists and followers, a referral post and
 * the current user's blocked list. Each relative path is a concatenation of companion constants;
 * for example, PATH + USERNAME + FOLLOWERS gives users/{username}/followers. Paged calls always
 * send both page and limit, because both are non-null Ints.
 */
package com.obvadex.restful.api

import com.obvadex.restful.pojo.FriendListData
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.retrofit.GeneralGetResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserService {
    /**
     * - User
     */
    @GET(PATH + USERNAME + FRIEND_LISTS)
    suspend fun getFriendLists(
            @Path(value = "username", encoded = true) userName: String,
            @Query("page") page: Int,
            @Query("limit") limit: Int
    ): GeneralGetResponse<List<FriendListData>>

    @GET(PATH + USERNAME + FOLLOWERS)
    suspend fun getFollower(
            @Path(value = "username", encoded = true) userName: String,
            @Query("page") page: Int,
            @Query("limit") limit: Int
    ): GeneralGetResponse<List<UserProfileData>>

    @POST(PATH + USERNAME + REFERRAL)
    suspend fun postReferral(
            @Path(value = "username", encoded = true) userName: String?
    ): ResponseBody

    @GET(BLOCKED_LIST_PATH + BLOCKED_LIST_RETRIEVE)
    suspend fun getBlockList(
            @Query("page") page: Int,
            @Query("limit") limit: Int
    ): GeneralGetResponse<List<UserProfileData>>


    companion object {
        const val PATH = "users"
        // {username} is the placeholder that each @Path("username") argument fills. With encoded =
        // true the value is inserted as given, without percent-encoding.
        const val USERNAME = "/{username}"
        const val FRIEND_LISTS = "/friend_lists"
        const val REFERRAL = "/referral"

        const val FOLLOWERS = "/followers"

        // block list
        const val BLOCKED_LIST_PATH = "me"
        // Joined with BLOCKED_LIST_PATH this gives me/blocked_users, a path with no username in
        // it.
        const val BLOCKED_LIST_RETRIEVE = "/blocked_users"
    }
}
