/*
 * Code kind a coupon shows; CouponItem.codeTypeOf picks UNKNOWN when none applies.
 */
package com.obvadex.ui.wallet.item

import androidx.annotation.Keep

@Keep
enum class CodeType {UNKNOWN, BAR_CODE, QR_CODE}
