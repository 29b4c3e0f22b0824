/*
 * Response holding one nullable url; unknown JSON keys are ignored.
 */
package com.obvadex.restful.pojo.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Authorize(
    val url: String?,
)
