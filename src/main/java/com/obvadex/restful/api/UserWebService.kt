/*
 * Declares Retrofit endpoints for user profiles: fetching, reporting, blocking and unblocking a
 * profile, a user's questions, user search, a Facebook token, and friend, follower and block
 * lists. Methods that return a plain retrofit2.Call, such as the Sync ones, can be run with
 * execute() on the calling thread or with enqueue(). Every path is relative and built from the
 * companion constants.
 */
package com.obvadex.restful.api

import com.obvadex.restful.pojo.FriendListData
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserWebService {
    /**
     * - User
     */
    @GET(PATH + USERNAME)
    fun get(@Path(value = "username", encoded = true) userName: String?): MyCall<GeneralGetResponse<UserProfileData>>

    /**
     * Report, block and unblock each PUT to users/{username}/ followed by the action, with no
     * declared body. The server's reply comes back as a raw ResponseBody.
     */
    @PUT(PATH + USERNAME + REPORT_FUNC)
    fun putReportProfile(@Path(value = "username", encoded = true) userName: String): MyCall<ResponseBody>

    @PUT(PATH + USERNAME + BLOCK_FUNC)
    fun putBlockProfile(@Path(value = "username", encoded = true) userName: String): MyCall<ResponseBody>

    @PUT(PATH + USERNAME + UNBLOCK_FUNC)
    fun unblockProfile(@Path(value = "username", encoded = true) userName: String): MyCall<ResponseBody>

    /**
     * PATH + QUESTIONS already contains {username}, giving users/{username}/questions. Retrofit
     * omits a null before from the query, so that request carries only limit.
     */
    @GET(PATH + QUESTIONS)
    fun getUserProfileQuestions(
            @Path(value = "username", encoded = true) userName: String?,
            @Query("before") before: String?,
            @Query("limit") limit: Int
    ): MyCall<GeneralGetResponse<List<Question>>>

    /**
     * Sends a form body made of name, then every entry of searchMap as an extra field, then page
     * and limit. Because encoded = true is set on the map, its keys and values are sent as given,
     * so callers must form-encode them first. Retrofit leaves a null userName out of the body.
     */
    @FormUrlEncoded
    @POST(PATH + SEARCH)
    fun search(
            @Field("name") userName: String?,
            @FieldMap(encoded = true) searchMap: Map<String?, String?>?,
            @Field("page") page: Int,
            @Field("limit") limit: Int
    ): MyCall<GeneralGetResponse<List<UserProfileData>>>

    @FormUrlEncoded
    @POST(PATH + SEARCH)
    fun searchSync(
            @Field("name") userName: String?,
            @FieldMap(encoded = true) searchMap: Map<String?, String?>?,
            @Field("page") page: Int,
            @Field("limit") limit: Int
    ): Call<GeneralGetResponse<List<UserProfileData>>>

    /**
     * Facebook Token
     */
    @FormUrlEncoded
    @PUT(PATH + FACEBOOK)
    fun putFacebookToken(@Field("token") facebookToken: String?): MyCall<ResponseBody>

    @DELETE(PATH + FACEBOOK)
    fun deleteFacebookToken(): MyCall<ResponseBody>

    /**
     * FRIEND_LISTS_HOST has no users/ prefix, so this request resolves to friend_lists directly
     * under the base URL.
     */
    @GET(FRIEND_LISTS_HOST)
    fun getFriendListHost(): Call<GeneralGetResponse<List<FriendListData>>>

    @GET(PATH + USERNAME + FRIEND_LISTS)
    fun getFriendListsSync(
            @Path(value = "username", encoded = true) userName: String,
            @Query("page") page: Int,
            @Query("limit") limit: Int
    ): Call<GeneralGetResponse<List<FriendListData>>>

    /**
     * - User
     */
    @GET(PATH + USERNAME + FOLLOWERS)
    fun getFollowersSync(
            @Path(value = "username", encoded = true) userName: String,
            @Query("page") page: Int,
            @Query("limit") limit: Int
    ): Call<GeneralGetResponse<List<UserProfileData>>>

    /**
     * - Block list
     */
    @GET(BLOCKED_LIST_PATH + BLOCKED_LIST_RETRIEVE)
    fun getBlockedList(): Call<GeneralGetResponse<List<UserProfileData>>>


    companion object {
        const val PATH = "users"
        const val USERNAME = "/{username}"
        const val REPORT_FUNC = "/report"
        const val BLOCK_FUNC = "/block"
        const val UNBLOCK_FUNC = "/unblock"
        const val FOLLOWERS = "/followers"
        const val FRIEND_LISTS = "/friend_lists"
        const val QUESTIONS = "/{username}/questions"
        const val SEARCH = "/search"

        // facebook
        const val FACEBOOK = "/facebook"
        const val FRIEND_LISTS_HOST = "friend_lists"

        // block list
        const val BLOCKED_LIST_PATH = "me"
        const val BLOCKED_LIST_RETRIEVE = "/blocked_users"
    }
}
