/*
 * Generic JSON envelope whose "data" field Jackson fills with the payload while ignoring other
 * fields; data stays null when the field is absent.
 */
package com.obvadex.restful.retrofit

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeneralGetResponse<T>(
    @JsonProperty("data")
    val data: T? = null,
)
