/*
 * Paged RecyclerView adapter that lays out wallet records as coupon cards. It shows eight
 * divider-style placeholder rows while the list is null or initial, a single empty-state row for
 * an empty loaded list, and one card per record otherwise. The view type is chosen from
 * currentList alone, so every row shares one type at a time. submitList triggers a full refresh
 * when the list leaves the initial state.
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
import app.binding2.CardDividerBinding
import app.binding2.CouponCardBinding
import app.binding2.ProfileItemBinding
import wallet.model.WalletRecordItem
import app.viewholder.PlaceholderViewHolder
import app.coupon.WalletRecordViewHolder
import com.obvadex.restful.pojo.WalletRecord

class WalletRecordAdapter(callback: DiffUtil.ItemCallback<WalletRecord>) :
    PagedListAdapter<WalletRecord, RecyclerView.ViewHolder>(callback) {

    companion object {
        /**
         * Shared diff-callback instance; the constructor still takes whichever callback the caller
         * passes.
         */
        val DIFF_CALLBACK = WalletRecordDiffCallback()

        /**
         * View type ids; an unknown id falls back to the placeholder layout.
         */
        private const val ITEM_PLACEHOLDER = 0
        private const val ITEM_EMPTY = 1
        private const val ITEM_CARD = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_PLACEHOLDER -> PlaceholderViewHolder(
                CardDividerBinding.inflate(inflater, parent, false).root
            )
            ITEM_CARD -> WalletRecordViewHolder(
                CouponCardBinding.inflate(inflater, parent, false).root
            )
            ITEM_EMPTY -> ItemViewHolder(ProfileItemBinding.inflate(inflater, parent, false))
            else -> PlaceholderViewHolder(
                CardDividerBinding.inflate(inflater, parent, false).root
            )
        }
    }

    /**
     * Example: before the first real page this reports 8, a loaded empty list reports 1 for the
     * empty-state row, and 12 records report 12.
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
            ITEM_EMPTY -> (holder as ItemViewHolder).bind(2132017990)
            ITEM_CARD -> {
                // getItem returns null for a row that is not loaded yet, and the !! then throws,
                // so this branch needs the item to be loaded.
                getItem(position)!!.run {
                    val context = holder.itemView.context
                    // The item wrapper is built even when no binding is found below.
                    val data = WalletRecordItem(context, this)
                    val recordHolder = holder as WalletRecordViewHolder
                    val binding = DataBindingUtil.getBinding<CouponCardBinding>(recordHolder.itemView)
                    if (binding != null) {
                        // The holder serves as the card's presenter, alongside the wrapped record.
                        binding.presenter = recordHolder
                        binding.coupon = data
                    }
                }
            }
        }
    }

    override fun submitList(pagedList: PagedList<WalletRecord>?) {
        // Captured before super.submitList replaces currentList, so the check below sees the list
        // the adapter is leaving.
        val loading = currentList
        super.submitList(pagedList)
        if (loading is InitialPagedList<*, *>) {
            if (pagedList !is InitialPagedList<*, *>) {
                // Leaving the initial list turns 8 placeholder rows into the real count with the
                // card type, so every row is rebound through a full refresh instead of the
                // differ's item updates.
                notifyDataSetChanged()
            }
        }
    }
}
