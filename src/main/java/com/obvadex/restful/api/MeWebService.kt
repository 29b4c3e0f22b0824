/*
 * Declares account calls under the me path: reading the profile, changing phone, email, user name
 * and profile fields, uploading a photo, listing hashtags, and the Spotify code and token. Most
 * methods return MyCall; putPassword is a suspend function that returns the body or throws on a
 * non-2xx status.
 */
package com.obvadex.restful.api

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap

import com.obvadex.restful.pojo.HashTag
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.pojo.model.SpotifyToken
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface MeWebService {
    @GET(PATH)
    fun getMe(): MyCall<GeneralGetResponse<UserProfileData>>

    /**
     * The bracket names send both phone parts in one form, and a null part is left out of the
     * body.
     */
    @FormUrlEncoded
    @PUT(PATH + PHONE)
    fun putPhone(
        @Field("phone[country_code]") countryCode: String?,
        @Field("phone[phone_number]") phoneNumber: String?
    ): MyCall<ResponseBody>

    @FormUrlEncoded
    @PUT(PATH + EMAIL)
    fun putEmail(
        @Field("email") email: String
    ): MyCall<ResponseBody>

    @FormUrlEncoded
    @PUT(PATH + USERNAME)
    fun putUsername(
        @Field("username") username: String?
    ): MyCall<ResponseBody>

    /**
     * RESEND_PATH has no leading slash and is used on its own, so this request posts to resend,
     * not me/resend.
     */
    @FormUrlEncoded
    @POST(RESEND_PATH)
    fun resendVerifyCode(
        @Field("username") username: String?
    ): MyCall<ResponseBody>

    @GET(PATH + HASHTAGS)
    fun getHashTags(): MyCall<GeneralGetResponse<List<HashTag>>>

    /**
     * This PUT and the GET below share me/spotify: the PUT sends a code, and the GET reads back a
     * SpotifyToken.
     */
    @FormUrlEncoded
    @PUT(PATH + SPOTIFY)
    fun putSpotifyCode(
        @Field("code") code: String
    ): MyCall<ResponseBody>

    @GET(PATH + SPOTIFY)
    fun spotifyToken(): MyCall<GeneralGetResponse<SpotifyToken>>

    @Multipart
    @POST(PATH + PHOTO)
    fun postPhoto(@PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part?): MyCall<ResponseBody>

    /**
     * Sends type and campaign first, leaving out either one if it is null, then one field for each
     * entry in fields, named by its key.
     */
    @FormUrlEncoded
    @PUT(PATH)
    fun updateMyProfile(
        @Field("type") type: String?,
        @Field("campaign") campaignId: Int?,
        @FieldMap fields: Map<String, String>?
    ): MyCall<ResponseBody>

    @FormUrlEncoded
    @PUT(PATH + PASSWORD)
    suspend fun putPassword(
        @Field("current") oldPassword: String?,
        @Field("password") newPassword: String?
    ): ResponseBody

    companion object {
        const val PATH = "me"
        const val USERNAME = "/username"
        const val PHONE = "/phone"
        const val EMAIL = "/email"
        const val RESEND_PATH = "resend"
        const val HASHTAGS = "/hashtags"
        const val SPOTIFY = "/spotify"
        const val PHOTO = "/photo"
        const val PASSWORD = "/password"

        const val PARAM_TYPE_PROFILE = "profile"
        const val PARAM_TYPE_CAMPAIGN = "campaign"
        const val SKINS = "/skins"
    }

}
