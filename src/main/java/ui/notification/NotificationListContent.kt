/*
 * Renders the notification screen body from the refresh state of a paged list. While loading it
 * shows a LazyColumn with fixed content from NotificationListLambda. After a successful load it
 * shows the items through CampaignVoiceLambda in mode 1, or an empty placeholder when there are
 * none. On error it checks the device's active network to pick between two placeholders, and both
 * lists apply the Scaffold's padding.
 */
package ui.notification

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import answer.voice.CampaignVoiceLambda
import answer.voice.ItemActions
import app.compose.widget.PlaceHolder
import androidx.compose.foundation.lazy.LazyListScope
import com.obvadex.R

class NotificationListContent(
    private val items: LazyPagingItems<*>,
    private val context: Context,
    private val handler: NotificationClickAction,
    private val actions: ItemActions
) :
    @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        val data = items
        // Only the refresh state is read, so append or prepend errors do not change which branch
        // is shown.
        when (data.loadState.refresh) {
            is LoadState.Loading -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    content = NotificationListLambda.listContent as LazyListScope.() -> Unit
                )
            }
            is LoadState.NotLoading -> {
                // A refresh that succeeds with zero items shows the empty notification message
                // instead of an empty list.
                if (data.itemCount > 0) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        content = CampaignVoiceLambda(data, context, handler, actions, 1) as LazyListScope.() -> Unit
                    )
                } else {
                    PlaceHolder(
                        R.drawable.placeholder_coupon,
                        R.string.notification_empty_msg
                    )
                }
            }
            is LoadState.Error -> {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Online when the active network runs over Wi-Fi, cellular or Ethernet
                var hasTransport = false
                // With no active network, or when getNetworkCapabilities returns null,
                // hasTransport stays false.
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    // Any other transport type, such as Bluetooth or VPN alone, also counts as
                    // offline here.
                    if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    ) {
                        hasTransport = true
                    }
                }

                // A load error while connected shows the generic error placeholder; without a
                // connection a different drawable and message are shown.
                when (hasTransport) {
                    true -> {
                        PlaceHolder(
                            R.drawable.placeholder_deal,
                            R.string.error__generic
                        )
                    }
                    false -> {
                        PlaceHolder(
                            R.drawable.braille_pattern_blank_error,
                            R.string.activity_coming_soon_desc
                        )
                    }
                }
            }
        }
    }
}
