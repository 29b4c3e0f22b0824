package app.wallet

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import com.obvadex.core.repository.WalletRepository
import com.obvadex.restful.pojo.WalletRecord

/**
 * The wallet screen's list (GET wallet/records?type=coupon), paged backwards in time like
 * TransactionDataSourceFactory. The records API filters by type only, and the three tabs (coupons,
 * ex-coins, exchange) name no type of their own while WalletRecordAdapter shows every row as a
 * coupon card, so each tab reads the coupon records; a new tab value only rebuilds the list. The
 * preview records (a campaign preview's local coupons) come before the server's.
 */
class WalletRecordDataSourceFactory(
    val tab: Int,
    private val previewList: List<WalletRecord>,
) : DataSource.Factory<String, WalletRecord>() {
    override fun create(): DataSource<String, WalletRecord> = object : ItemKeyedDataSource<String, WalletRecord>() {
        override fun getKey(item: WalletRecord): String = item.createdAt ?: ""

        override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<WalletRecord>) {
            callback.onResult(previewList + WalletRepository.fetchCouponSync(null, params.requestedLoadSize))
        }

        override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<WalletRecord>) {
            callback.onResult(WalletRepository.fetchCouponSync(params.key, params.requestedLoadSize))
        }

        override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<WalletRecord>) {
            callback.onResult(emptyList())
        }
    }
}
