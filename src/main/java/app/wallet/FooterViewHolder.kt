package app.wallet

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemSelectableBinding
import com.obvadex.ui.wallet.item.OtherLink

/** A link row after the bank items of BankInfoAdapter; a click opens its link. */
class FooterViewHolder(@JvmField val adapter: BankInfoAdapter, binding: ItemSelectableBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.setItem(this)
    }

    /** Index in adapter.footers: the footers follow the two text rows and the bank items. */
    val footerPosition: Int
        get() = bindingAdapterPosition - (adapter.items?.size ?: 0) - 2

    val link: OtherLink?
        get() = adapter.footers?.getOrNull(footerPosition) as OtherLink?

    val label: String?
        get() = link?.title
}
