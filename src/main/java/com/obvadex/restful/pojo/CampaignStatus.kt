/*
 * Lists campaign lifecycle states with integer codes grouped by hundreds, and 0 for UNKNOWN.
 */
package com.obvadex.restful.pojo

import androidx.annotation.Keep

@Keep
enum class CampaignStatus(val status: Int) {
    UNKNOWN(0),
    DRAFTING(100),
    PENDING(101),
    APPROVED(200),
    REJECTED(201),
    STARTED(300),
    EXPIRED(301),
    COMPLETED(302)
}
