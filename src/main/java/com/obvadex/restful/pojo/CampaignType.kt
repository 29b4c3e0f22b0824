/*
 * Lists campaign kinds that Jackson writes and reads as their lowercase type string through the
 * JsonValue getter.
 */
package com.obvadex.restful.pojo

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonValue

@Keep
enum class CampaignType(@get:JsonValue val type: String) {
    CAMPAIGN("campaign"), BANNER("banner"), FACT("fact")
}
