/*
 * Declares Retrofit suspend endpoints for the current account: a GET that returns its profile data
 * and a form-encoded PUT that sends a phone number with a channel, both wrapped in
 * GeneralGetResponse.
 */
package app.profile.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.retrofit.GeneralGetResponse

interface AccountApi {

    @GET("me")
    suspend fun getCurrentUser(): GeneralGetResponse<UserProfileData>

    @FormUrlEncoded
    @PUT("me/phone")
    suspend fun sendPhoneVerification(
        @Field("phone[country_code]") countryCode: String,
        @Field("phone[phone_number]") phoneNumber: String,
        @Field("channel") channel: String,
    ): GeneralGetResponse<Any>

}
