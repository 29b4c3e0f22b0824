package com.obvadex.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvadex.restful.api.OauthWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.response.GetUserTokenResponse
import com.obvadex.restful.pojo.result.Result

/**
 * [OauthWebService] repository
 *
 * Provides all needed methods to make calls to that repository.
 */
object AuthRepository {

    //Constants
    const val TYPE_PASSWORD = "password"
    /**
     * A URI used as a custom grant type, passed as type to getToken.
     */
    const val TYPE_FACEBOOK = "http://app.example/facebook"
    /**
     * The same string as TOKEN_TYPE_REFRESH. This one is the grant type sent to getUserToken; the
     * other is a token type hint for revokeToken.
     */
    private const val TYPE_REFRESH_TOKEN = "refresh_token"
    const val TOKEN_TYPE_ACCESS = "access_token"
    const val TOKEN_TYPE_REFRESH = "refresh_token"

    /**
     * Get user access token.
     *
     * [MyCall] of [getUserToken] method.
     */
    fun getToken(clientId: String?, clientSecret: String?, type: String?, username: String?, password: String?): LiveData<Result<GetUserTokenResponse?>> {
        // Password-style grant: username and password are sent, the refresh token is null.
        val result = MutableLiveData<Result<GetUserTokenResponse?>>()
        result.postValue(Result.Loading)
        ObvadexServiceGenerator
                .createService(OauthWebService::class.java)
                .getUserToken(type, clientId, clientSecret, username, password, null)
                .enqueue(GetTokenCallback(result))
        return result
    }

    /**
     * Refresh the user token
     *
     * [MyCall] of [getUserToken] method.
     * @param refreshToken refresh token of the user
     */
    fun refreshToken(clientId: String?, clientSecret: String?, refreshToken: String?): LiveData<Result<GetUserTokenResponse?>> {
        val result = MutableLiveData<Result<GetUserTokenResponse?>>()
        result.postValue(Result.Loading)
        // Refresh grant: username and password are null and only the refresh token is sent.
        ObvadexServiceGenerator
                .createService(OauthWebService::class.java)
                .getUserToken(TYPE_REFRESH_TOKEN, clientId, clientSecret, null, null, refreshToken)
                .enqueue(RefreshTokenCallback(result))
        return result
    }

    /**
     * Revoke token (access or refresh)
     *
     * [MyCall] of [revokeUserToken] method.
     */
    fun revokeToken(token: String?, tokenTypeHint: String?) {
        // Fire-and-forget. Nothing is returned, and RevokeTokenCallback ignores every outcome.
        ObvadexServiceGenerator.createService(OauthWebService::class.java).revokeUserToken(token, tokenTypeHint).enqueue(RevokeTokenCallback())
    }

}
