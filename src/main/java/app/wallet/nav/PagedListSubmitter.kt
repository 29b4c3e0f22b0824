/*
 * Function object that passes each paged list of wallet records to the RecyclerView's adapter,
 * which must be a WalletRecordAdapter or the cast throws.
 */
package app.wallet.nav

import androidx.paging.PagedList
import app.binding2.MainWalletBinding
import app.wallet.WalletRecordAdapter
import com.obvadex.restful.pojo.WalletRecord

class PagedListSubmitter(
    val binding: MainWalletBinding,
) : (PagedList<WalletRecord>) -> Unit {

    override fun invoke(list: PagedList<WalletRecord>) {
        (binding.recyclerView.adapter as WalletRecordAdapter).submitList(list)
    }
}
