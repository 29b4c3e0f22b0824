/*
 * Treats two wallet records as the same item when their coupon tokens match, and as unchanged when
 * the redeemed flag also matches; a record with a null coupon throws.
 */
package app.wallet

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.obvadex.restful.pojo.WalletRecord

class CouponDiffCallback : DiffUtil.ItemCallback<WalletRecord>() {
    override fun areItemsTheSame(oldRecord: WalletRecord, newRecord: WalletRecord) =
        TextUtils.equals(oldRecord.coupon!!.token, newRecord.coupon!!.token)

    override fun areContentsTheSame(oldRecord: WalletRecord, newRecord: WalletRecord) =
        TextUtils.equals(oldRecord.coupon!!.token, newRecord.coupon!!.token) &&
                oldRecord.coupon.redeemed == newRecord.coupon.redeemed
}
