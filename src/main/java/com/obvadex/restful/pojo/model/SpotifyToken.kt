/*
 * Token response read from snake_case keys. expires_in is a Double, scope is a list of strings,
 * and any field may be absent.
 */
package com.obvadex.restful.pojo.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SpotifyToken(
    @param:JsonProperty("access_token")
    val accessToken: String?,
    @param:JsonProperty("expires_in")
    val expiresIn: Double?,
    val scope: List<String>?,
    @param:JsonProperty("refresh_token")
    val refreshToken: String?,
)
