package app.wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A bank row of the payment settings; tapping it opens that bank's setup. */
class BankInfoHandler(view: View) : RecyclerView.ViewHolder(view)
