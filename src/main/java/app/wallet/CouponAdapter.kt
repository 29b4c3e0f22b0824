/*
 * Paged RecyclerView adapter for wallet records that shows eight placeholder rows until a real
 * page arrives, one empty-state row for an empty list, and otherwise one card per record. The view
 * type depends only on the state of currentList, never on position, so all rows share one type at
 * a time. submitList forces a full refresh when the list leaves the initial state, so rows switch
 * from placeholders to cards.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.InitialPagedList
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ItemViewHolder
import app.binding2.ItemCardBinding
import app.binding2.ProfileItemBinding
import app.binding2.QuadViewBinding
import wallet.model.WalletRecordItem
import app.coupon.WalletRecordViewHolder
import app.viewholder.PlaceholderViewHolder
import com.obvadex.restful.pojo.WalletRecord

class CouponAdapter(callback: DiffUtil.ItemCallback<WalletRecord>) :
    PagedListAdapter<WalletRecord, RecyclerView.ViewHolder>(callback) {

    companion object {
        /**
         * Shared instance of the token-based diff callback; the constructor still takes its
         * callback as a parameter.
         */
        val DIFF_CALLBACK = CouponDiffCallback()

        /**
         * View type ids; onCreateViewHolder falls back to a placeholder for any other id.
         */
        private const val ITEM_PLACEHOLDER = 0
        private const val ITEM_EMPTY = 1
        private const val ITEM_CARD = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_PLACEHOLDER -> PlaceholderViewHolder(QuadViewBinding.inflate(inflater, parent, false).root)
            ITEM_CARD -> WalletRecordViewHolder(ItemCardBinding.inflate(inflater, parent, false).root)
            ITEM_EMPTY -> ItemViewHolder(ProfileItemBinding.inflate(inflater, parent, false))
            else -> PlaceholderViewHolder(QuadViewBinding.inflate(inflater, parent, false).root)
        }
    }

    /**
     * Example: a null list or an InitialPagedList gives 8, a loaded list of 0 gives 1 for the
     * empty row, and a list of 5 gives 5.
     */
    override fun getItemCount(): Int = currentList.let {
        if (it == null || it is InitialPagedList<*, *>) 8 else it.size.coerceAtLeast(1)
    }

    override fun getItemViewType(position: Int): Int {
        return currentList.let {
            if (it == null || it is InitialPagedList<*, *>) ITEM_PLACEHOLDER
            else if (it.isEmpty()) ITEM_EMPTY
            else ITEM_CARD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // String resource shown when the list is empty
            ITEM_EMPTY -> (holder as ItemViewHolder).bind(2132017991)
            ITEM_CARD -> {
                val cardHolder = holder as WalletRecordViewHolder
                // getItem can be null for a row that is not loaded yet, and the card is then given
                // a null item.
                val item = getItem(position)
                // If no binding is associated with the item view, getBinding returns null and the
                // row is left unbound.
                DataBindingUtil.getBinding<ItemCardBinding>(cardHolder.itemView)?.run {
                    setItem(item?.let { WalletRecordItem(cardHolder.itemView.context, it) })
                }
            }
        }
    }

    override fun submitList(pagedList: PagedList<WalletRecord>?) {
        // Read before super.submitList replaces currentList, to tell whether the adapter is
        // leaving the initial list.
        val loading = currentList
        super.submitList(pagedList)
        if (loading is InitialPagedList<*, *>) {
            if (pagedList !is InitialPagedList<*, *>) {
                // Going from 8 placeholder rows to the real count and card type changes every row,
                // so the whole view is redrawn rather than relying only on the differ's item
                // updates.
                notifyDataSetChanged()
            }
        }
    }
}
