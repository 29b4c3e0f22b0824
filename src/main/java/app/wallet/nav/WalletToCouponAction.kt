/*
 * Navigation direction from the wallet to the coupon screen. It carries one coupon item under the
 * key "item" and compares instances by that item.
 */
package app.wallet.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.ui.wallet.item.CouponItem
import java.io.Serializable

class WalletToCouponAction(
    val couponItem: CouponItem
) : NavDirections {
    override val actionId = R.id.action_wallet_to_coupon
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared CouponItem class, not on the instance. Parcelable wins
            // when the class implements both.
            if (Parcelable::class.java.isAssignableFrom(CouponItem::class.java)) {
                result.putParcelable("item", couponItem as Parcelable)
            } else
            if (Serializable::class.java.isAssignableFrom(CouponItem::class.java)) {
                result.putSerializable("item", couponItem as Serializable)
            } else {
                // This is thrown only when arguments is read, not when the action is built.
                throw UnsupportedOperationException(CouponItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is WalletToCouponAction &&
                couponItem == other.couponItem
    }

    override fun hashCode(): Int {
        var result = couponItem.hashCode()
        return result
    }

    override fun toString(): String {
        var result = "ActionWalletToWalletCouponFragment("
        result += "item=$couponItem"
        result += ")"
        return result
    }
}
