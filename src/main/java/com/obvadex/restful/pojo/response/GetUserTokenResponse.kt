package com.obvadex.restful.pojo.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body of POST oauth/token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GetUserTokenResponse(
    @param:JsonProperty("access_token")
    val accessToken: String?,
    @param:JsonProperty("refresh_token")
    val refreshToken: String?,
    @param:JsonProperty("expires_in")
    val expiresIn: Int?,
    @param:JsonProperty("token_type")
    val tokenType: String?,
)
