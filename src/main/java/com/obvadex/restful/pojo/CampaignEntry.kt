/*
 * Maps one campaign entry from JSON, with field key lists under include and extras_include.
 * Constructor defaults are empty lists and false, but isQualified has no default.
 */
package com.obvadex.restful.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CampaignEntry(
    @JsonProperty("extras_include") val extraFieldKeys: List<String> = emptyList(),
    @JsonProperty("include") val basicFieldKeys: List<String> = emptyList(),
    @JsonProperty("is_completed") val isCompleted: Boolean = false,
    @JsonProperty("is_pro") val isPro: Boolean = false,
    @JsonProperty("is_qualified") val isQualified: Boolean?
)
