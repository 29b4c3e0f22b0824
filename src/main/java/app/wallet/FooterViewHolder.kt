package app.wallet

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemSelectableBinding
import com.obvadex.ui.wallet.item.OtherLink

/** A link row after the bank rows; its binding shows the link title of [adapter]'s footers. */
class FooterViewHolder(@JvmField val adapter: BankInfoAdapter, binding: ItemSelectableBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.setItem(this)
    }

    /** Index among the footers: past the leading header, the bank rows and the second header. */
    fun getFooterPosition(): Int = bindingAdapterPosition - (adapter.items?.size ?: 0) - 2

    fun getLabel(): String? = (adapter.footers?.getOrNull(getFooterPosition()) as OtherLink?)?.title
}
