/*
 * Feeds the paging library from WalletRepository's synchronous record fetch. Each create() call
 * returns a fresh source keyed by createdAt, which only appends older pages.
 */
package transactions

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import com.obvadex.core.repository.WalletRepository
import com.obvadex.restful.pojo.WalletRecord

/**
 * Wallet records of one currency (GET wallet/records?type=currency), paged backwards in time: each
 * page asks for the records before the last one's createdAt.
 */
class TransactionDataSourceFactory(private val currency: String?) : DataSource.Factory<String, WalletRecord>() {
    /**
     * Paging calls create() again after an invalidation, so the only state a source holds is the
     * captured currency.
     */
    override fun create(): DataSource<String, WalletRecord> = object : ItemKeyedDataSource<String, WalletRecord>() {
        // A record without createdAt gives an empty key, and that key is passed to the next fetch
        // unchanged.
        override fun getKey(item: WalletRecord): String = item.createdAt ?: ""

        override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<WalletRecord>) {
            // A null key requests the newest page, and a null currency is passed as an empty
            // string.
            callback.onResult(WalletRepository.fetchRecordSync(currency ?: "", null, params.requestedLoadSize))
        }

        override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<WalletRecord>) {
            // params.key is the last loaded record's createdAt; for example, with key K and a load
            // size of 20, up to 20 records before K are fetched.
            callback.onResult(WalletRepository.fetchRecordSync(currency ?: "", params.key, params.requestedLoadSize))
        }

        override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<WalletRecord>) {
            // The list always starts at the newest record, so nothing is ever prepended.
            callback.onResult(emptyList())
        }
    }
}
