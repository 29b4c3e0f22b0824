/*
 * Observes the wallet records fetched after a campaign item is tapped, and stays attached while
 * the result is Loading. On Success it marks the pending feed items with the same token as
 * highlighted, then looks for a coupon-gain record of that campaign. If none is found, it
 * schedules another click attempt. If one is found, it opens the coupon screen. On Error, it
 * clears the item's loading state and shows a snackbar.
 */
package app.question.callbacks

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.WalletRecord
import com.obvadex.restful.pojo.WalletRecordStatus
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.home.DisplayQuestionFragment
import com.obvadex.ui.wallet.item.CouponItem
import java.io.IOException
import java.io.Serializable
import app.feed.BannerFeedItem
import app.cursor.CursorHolderB

class CouponRecordObserver(
    private val fragment: DisplayQuestionFragment,
    private val view: View,
    private val data: LiveData<Result<List<WalletRecord>>>,
    private val token: String,
    private val attempt: Int
) : Observer<Result<List<WalletRecord>>> {

    override fun onChanged(result: Result<List<WalletRecord>>) {
        val loading = result is Result.Loading
        if (loading) {
            // The item keeps its loading state through Loading results and retries, and it is
            // cleared only once a coupon record is found or an error arrives.
            fragment.setItemLoading(view, true)
        } else {
            // Only this observer is removed, and only once a final result arrives.
            data.removeObserver(this)
            if (result is Result.Success) {
                fragment.viewModel?.let { vm ->
                    val pending = vm.pendingQuestions
                    val data = pending.value
                    if (data != null) {
                        // mark the feed items of this campaign as highlighted
                        val iterator = data.iterator()
                        while (iterator.hasNext()) {
                            val feed = iterator.next()
                            // Only the two feed types carry a token. Items of any other type are
                            // never marked, because the when below handles only those two types.
                            val tokenValue = when {
                                feed is BannerFeedItem -> feed.token
                                feed is CursorHolderB -> feed.token
                                else -> ""
                            }
                            if (token.equals(tokenValue)) {
                                when (feed) {
                                    is BannerFeedItem -> (feed as BannerFeedItem).highlighted = true
                                    is CursorHolderB -> (feed as CursorHolderB).highlighted = true
                                }
                            }
                        }
                        // Assigning the same list back makes the LiveData notify its observers, so
                        // they see the changed highlight flags.
                        pending.value = data
                    }
                }

                // This takes the first non-null record whose status is COUPON_GAIN and whose
                // campaign's second component equals the token. Null data also gives null here.
                val result = result.data?.filter { it?.status == WalletRecordStatus.COUPON_GAIN && token.equals(it.campaign?.component2()) }?.firstOrNull()
                if (result == null) {
                    // If no matching record exists yet, the click is replayed after 200 ms through
                    // RetryRunnable, which adds 1 to the attempt. For example, attempt 0 leads to
                    // a click with attempt 1.
                    view.postDelayed(RetryRunnable(fragment, token, view, attempt), 200L)
                } else {
                    fragment.setItemLoading(view, false)
                    // If the record has no coupon, the loading state is cleared but no navigation
                    // happens.
                    result.coupon?.let { couponItem ->
                        val item = CouponItem(fragment.requireContext(), couponItem)
                        val args = Bundle()
                        when {
                            // The check runs on the class, not on the instance, so CouponItem's
                            // declared type alone decides the branch. A type with neither
                            // interface throws.
                            Parcelable::class.java.isAssignableFrom(CouponItem::class.java) -> {
                                args.putParcelable("item", item as Parcelable)
                            }
                            Serializable::class.java.isAssignableFrom(CouponItem::class.java) -> {
                                args.putSerializable("item", item as Serializable)
                            }
                            else -> {
                                val name = CouponItem::class.java.name
                                val errorMessage = "$name must implement Parcelable or Serializable or must be an Enum."
                                throw UnsupportedOperationException(errorMessage)
                            }
                        }
                        fragment.findNavController().navigate(R.id.couponFragment, args)
                        Toast.makeText(fragment.requireContext(), R.string.get_coupon_congratulation, Toast.LENGTH_LONG).show()
                    }
                }
            } else if (result is Result.Error) {
                fragment.setItemLoading(view, false)
                val message = when (val e = result.exception) {
                    is IOException -> {
                        "${fragment.getString(R.string.error_check_connectivity)}. ${fragment.getString(R.string.error_please_retry)}"
                    }
                    else -> e.message ?: fragment.getString(R.string.error_occur)
                }
                Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
