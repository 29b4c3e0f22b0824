/*
 * Builds a CouponViewModel from the coupon item it was given, cast to the requested type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvadex.ui.wallet.item.CouponItem

class CouponViewModelFactory(val couponItem: CouponItem): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CouponViewModel(couponItem) as T
    }
}
