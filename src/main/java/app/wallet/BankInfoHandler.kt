package app.wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A bank account row of BankInfoAdapter; its binding sends clicks to the bank setup screen. */
class BankInfoHandler(view: View) : RecyclerView.ViewHolder(view)
