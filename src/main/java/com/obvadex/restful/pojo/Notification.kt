/*
 * Holds one notification read from JSON by Jackson, with @JsonProperty mapping snake_case keys and
 * the three classes here skipping unknown keys. The invitation, discussion, vote and message parts
 * are all nullable and default to null, so any of them may be absent.
 */
package com.obvadex.restful.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Notification(
    var id: Int,
    @JsonProperty("has_read")
    val hasRead: Boolean = false,
    @JsonProperty("created_at") val createdAt: String,
    val invitation: Invitation? = null,
    val discussion: Discussion? = null,
    val vote: Vote? = null,
    val message: Message? = null
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Message(
        val contents: Map<String, String>? = null,
        val creator: UserProfileData? = null,
        val campaign: Campaign? = null,
        @JsonProperty("wallet_record") val walletRecord: WalletRecord? = null,
        val properties: Properties? = null
    ) {
        /**
         * The JSON key "a" fills type, and both fields stay null when their keys are missing.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Properties(@JsonProperty("a") val type: String? = null, val image: String? = null)
    }
}
