package app.coupon

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A wallet record card row; its binding takes it as the presenter that opens the record's coupon. */
class WalletRecordViewHolder(view: View) : RecyclerView.ViewHolder(view)
