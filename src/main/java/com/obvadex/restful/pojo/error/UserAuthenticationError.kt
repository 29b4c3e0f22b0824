/*
 * Authentication error body in which the error_description key maps to errorDescription. Each
 * field may be null and unknown keys are ignored.
 */
package com.obvadex.restful.pojo.error

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserAuthenticationError(
    val code: Int?,
    val message: String?,
    val error: String?,
    @param:JsonProperty("error_description")
    val errorDescription: String?,
)
