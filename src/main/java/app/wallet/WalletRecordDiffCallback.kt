/*
 * Identifies wallet records by coupon token and counts them unchanged only if the redeemed flag
 * also matches; other field changes cause no rebind, and a null coupon throws.
 */
package app.wallet

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.obvadex.restful.pojo.WalletRecord

class WalletRecordDiffCallback : DiffUtil.ItemCallback<WalletRecord>() {
    override fun areItemsTheSame(oldRecord: WalletRecord, newRecord: WalletRecord) =
        TextUtils.equals(oldRecord.coupon!!.token, newRecord.coupon!!.token)

    override fun areContentsTheSame(oldRecord: WalletRecord, newRecord: WalletRecord) =
        TextUtils.equals(oldRecord.coupon!!.token, newRecord.coupon!!.token) &&
                oldRecord.coupon.redeemed == newRecord.coupon.redeemed
}
