package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obvadex.restful.pojo.FriendListData
import com.obvadex.restful.pojo.result.Result

class ResultObserver(
    private val source: LiveData<out Result<Any?>>,
    private val owner: FriendViewModel
) : Observer<Result<Any?>> {
    override fun onChanged(result: Result<Any?>) {
        // Loading results are skipped. The first other result detaches this observer, so only one
        // outcome is handled.
        if (result !is Result.Loading) {
            //clear observer
            source.removeObserver(this)

            val response = result
            when {
                response is Result.Success -> {
                    @Suppress("UNCHECKED_CAST")
                    owner.friendLists.value = response.data as List<FriendListData>?
                }
                response is Result.Error -> {
                    owner.friendLists.value = null

                    //check failure reason
                    when (response.exception.message) {
                        //app out of date
                        "Your app is out of date. Please update." -> {
                            owner.isOutOfDate.value = true
                        }
                        null -> {
                            owner.isUpdateRequired.value = true
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
