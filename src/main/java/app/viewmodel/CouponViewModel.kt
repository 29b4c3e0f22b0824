/*
 * Holds Compose state for one coupon: a loading flag, an enabled flag seeded from the coupon, a
 * nullable bitmap and a nullable rate.
 */
package app.viewmodel

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.obvadex.ui.wallet.item.CouponItem

class CouponViewModel(
    val coupon: CouponItem
) : ViewModel() {
    val loading = mutableStateOf(false)
    val enabled = mutableStateOf(coupon.enabled)
    val message = mutableStateOf<Bitmap?>(null)
    var rate: Float? = null
}
