/*
 * Lists wallet record kinds with their integer codes; @Keep preserves the constants through code
 * shrinking.
 */
package com.obvadex.restful.pojo

import androidx.annotation.Keep

@Keep
enum class WalletRecordStatus(val status: Int) {
    UNKNOWN(0),
    MONEY_GAIN(100),
    COUPON_GAIN(101),
    MONEY_WITHDRAW_PROCESSING(200),
    MONEY_WITHDRAW_SUCCESSFUL(201),
    MONEY_WITHDRAW_REJECTED(202),
    COUPON_REDEEMED(203);
}
