package app.profile.api

import ca.c_2
import ca.e
import ca.f_2
import ca.p_2
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.retrofit.GeneralGetResponse

interface AccountApi {

    @f_2("me")
    suspend fun getCurrentUser(): GeneralGetResponse<UserProfileData>

    /**
     * The phone fields use bracketed names, grouping the country code and number under one phone
     * key.
     */
    @e
    @p_2("me/phone")
    suspend fun sendPhoneVerification(
        @c_2("phone[country_code]") countryCode: String,
        @c_2("phone[phone_number]") phoneNumber: String,
        @c_2("channel") channel: String,
    ): GeneralGetResponse<Any>

}
