package com.obvadex.restful.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import com.obvadex.restful.pojo.response.GetUserTokenResponse
import com.obvadex.restful.retrofit.MyCall

import okhttp3.ResponseBody

interface OauthWebService {

    /**
     * One endpoint serves every grant type. Fields a grant does not use are passed as null, and
     * Retrofit leaves null fields out.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun getUserToken(
        @Field("grant_type") grantType: String?,
        @Field("client_id") clientId: String?,
        @Field("client_secret") clientSecret: String?,
        @Field("username") username: String?,
        @Field("password") password: String?,
        @Field("refresh_token") refreshToken: String?,
    ): MyCall<GetUserTokenResponse>

    /**
     * token_type_hint tells the server which kind of token is being revoked.
     */
    @FormUrlEncoded
    @POST("oauth/revoke")
    fun revokeUserToken(
        @Field("token") token: String?,
        @Field("token_type_hint") tokenTypeHint: String?,
    ): MyCall<ResponseBody>
}
