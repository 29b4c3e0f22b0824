/*
 * RecyclerView adapter that shows a text row, the user's bank items, a second text row, then one
 * row per footer entry. The view type from getItemViewType decides both which holder
 * onCreateViewHolder builds and what onBindViewHolder binds. Only bank items and text rows are
 * bound here.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemSelectableBinding
import app.binding2.ListItemTextBinding
import app.binding2.UserBankInfoBinding
import com.obvadex.ui.wallet.item.UserBankInfo

class BankInfoAdapter(@JvmField val headers: List<*>?, @JvmField val footers: List<*>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items: ArrayList<UserBankInfo>? = null

    /**
     * The count is two text rows plus the bank items plus the footers. For example, 3 items and 2
     * footers give 7 rows: positions 0 and 4 are text, 1 to 3 are bank items, and 5 to 6 are
     * footers. With items null, the two text rows sit at positions 0 and 1.
     */
    override fun getItemCount() = (items?.size ?: 0) + (footers?.size ?: 0) + 2

    // Type 0 is the row before and the row after the bank items, type 1 a bank item, type 2 the rest.
    override fun getItemViewType(position: Int): Int {
        val size: Int = items?.size ?: 0
        return if (position == 0 || position == size + 1) 0
        else if (position in 1..size) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == 1) {
            val items = items ?: return
            holder as BankInfoHandler
            // Bank items start at position 1, so position 1 maps to index 0.
            val bankInfo = items[position - 1]
            DataBindingUtil.getBinding<UserBankInfoBinding>(holder.itemView)?.apply {
                // The holder itself serves as the binding's view model.
                setViewModel(holder)
                setBankInfo(bankInfo)
            }
        } else if (type == 0) {
            // A text row that the loaded bank items moved picks its header again for its new position.
            DataBindingUtil.getBinding<ListItemTextBinding>(holder.itemView)?.invalidateAll()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                HeaderViewHolder(
                    this, ListItemTextBinding.inflate(
                        inflater, parent, false
                    )
                )
            }

            1 -> {
                // Only the root view is passed to the holder; onBindViewHolder later gets its
                // binding back through DataBindingUtil.getBinding.
                BankInfoHandler(
                    UserBankInfoBinding.inflate(
                        inflater, parent, false
                    ).root
                )
            }

            else -> {
                FooterViewHolder(
                    this, ItemSelectableBinding.inflate(
                        inflater, parent, false
                    )
                )
            }
        }
    }


}
