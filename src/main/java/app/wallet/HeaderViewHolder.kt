package app.wallet

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListItemTextBinding

/** A section header row; its binding picks the header text from [adapter] by the row's position. */
class HeaderViewHolder(@JvmField val adapter: BankInfoAdapter, binding: ListItemTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.setItem(this)
    }
}
