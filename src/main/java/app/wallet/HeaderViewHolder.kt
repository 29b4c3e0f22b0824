package app.wallet

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListItemTextBinding

/** A text row of BankInfoAdapter; its binding picks the header text by position. */
class HeaderViewHolder(@JvmField val adapter: BankInfoAdapter, binding: ListItemTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.setItem(this)
    }
}
