/*
 * Coupon kinds; Jackson writes each as its lowercase type string, not the constant name.
 */
package com.obvadex.restful.pojo

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonValue

@Keep
enum class CouponType(@get:JsonValue val type: String){
    VIEW_ONLY("view_only"),
    LOCAL_BUTTON("local_button"),
    REMOTE_SCAN("remote_scan")
}
