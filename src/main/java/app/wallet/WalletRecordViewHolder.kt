package app.wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A record card of WalletRecordAdapter; a click on a coupon record opens the coupon. */
class WalletRecordViewHolder(view: View) : RecyclerView.ViewHolder(view)
