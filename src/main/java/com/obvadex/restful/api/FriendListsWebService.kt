/*
 * Declares the Retrofit calls for friend lists: reading all lists, creating a list with its first
 * member, adding a member to a list, and removing one by user name. The companion constants are
 * joined into path templates, and each @Path argument fills the matching {id} or {user_name}
 * placeholder.
 */
package com.obvadex.restful.api

import androidx.annotation.StringDef

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import com.obvadex.restful.pojo.FriendListData
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall

import okhttp3.ResponseBody

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

interface FriendListsWebService{

    /**
     * The annotation is kept only in source, so lint checks that a type argument is one of the
     * three TYPE_ constants, but Retrofit never sees it at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(TYPE_PHONE, TYPE_EMAIL, TYPE_USER_NAME)
    annotation class type

    @GET(PATH)
    fun get(): MyCall<GeneralGetResponse<List<FriendListData>>>

    @FormUrlEncoded
    @POST(PATH)
    fun post(
        @Field("name") listName: String,
        @Field("members[0][type]") @type type: String,
        @Field("members[0][value]") userName: String
    ): MyCall<ResponseBody>

    /**
     * Like post, this uses the fixed index 0, so each call sends exactly one member. For example,
     * addFriend(5, TYPE_EMAIL, v) posts to friend_lists/5/list_members.
     */
    @FormUrlEncoded
    @POST(PATH + FRIEND_LIST_ID)
    fun addFriend(
        @Path("id") id: Int,
        @Field("members[0][type]") @type type: String,
        @Field("members[0][value]") userName: String
    ): MyCall<ResponseBody>

    /**
     * For example, deleteFriend(5, "bob") resolves to DELETE friend_lists/5/list_members/bob.
     */
    @DELETE(PATH + FRIEND_LIST_ID + USER_NAME)
    fun deleteFriend(@Path("id") id: Int, @Path("user_name") userName: String): MyCall<ResponseBody>

    companion object {
        const val PATH = "friend_lists"

        const val FRIEND_LIST_ID = "/{id}/list_members"
        const val USER_NAME = "/{user_name}"

        const val TYPE_PHONE = "phone"
        const val TYPE_EMAIL = "email"
        const val TYPE_USER_NAME = "username"
    }
}
