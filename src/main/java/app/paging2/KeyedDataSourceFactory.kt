package app.paging2

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import com.obvadex.core.repository.OptionRepository
import com.obvadex.restful.pojo.VoteQuestion

/** Makes the sources that page the voters of option [key], older votes after newer ones. */
class KeyedDataSourceFactory : DataSource.Factory<String, VoteQuestion>() {
    @JvmField var key: Int? = null

    override fun create(): DataSource<String, VoteQuestion> = VotedUsersSource(key)

    /** Each page asks for the votes before the createdAt of the last vote loaded. */
    class VotedUsersSource(private val optionId: Int?) : ItemKeyedDataSource<String, VoteQuestion>() {
        override fun getKey(item: VoteQuestion): String = item.createdAt.orEmpty()

        override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<VoteQuestion>) {
            callback.onResult(OptionRepository.getVotedUsersSync(optionId, params.requestedInitialKey, params.requestedLoadSize))
        }

        override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<VoteQuestion>) {
            callback.onResult(OptionRepository.getVotedUsersSync(optionId, params.key, params.requestedLoadSize))
        }

        // Newer votes than the first page are never asked for.
        override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<VoteQuestion>) {
            callback.onResult(emptyList())
        }
    }
}
