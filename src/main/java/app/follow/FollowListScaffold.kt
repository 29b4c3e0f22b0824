/*
 * Renders the follow list inside a Material Scaffold and picks the body from the refresh load
 * state of the paged items. After a finished refresh with items, a LazyColumn is filled by
 * CampaignVoiceLambda with the items, the view model and both callbacks. With no items, the
 * follower or following list gets its own bitmap placeholder. A refresh error shows one of two
 * vector placeholders, chosen by whether the device has a connected network. The class keeps only
 * its constructor values, so each call to invoke reads the current load state.
 */
package app.follow

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import answer.voice.CampaignVoiceLambda
import app.viewmodel.FollowListViewModel
import com.obvadex.ui.main.profile.FollowListType

// Content of the follow list: a scaffold showing the paged items or an empty / error placeholder
class FollowListScaffold(
    private val snackbarHostState: SnackbarHostState,
    private val items: LazyPagingItems<*>,
    private val listType: FollowListType,
    private val context: Context,
    private val navigator: FollowListViewModel,
    private val onItemClick: (String) -> Unit,
    private val onRetry: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Passing the caller's snackbar host state in means snackbars shown on that host appear in
        // this scaffold.
        val scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState)
        // Dark theme draws the list on the background color, light theme on the surface color.
        val backgroundColor =
            if (isSystemInDarkTheme()) MaterialTheme.colors.background else MaterialTheme.colors.surface

        // While the refresh is loading, the body draws nothing, so no progress indicator appears
        // here.
        Scaffold(
            scaffoldState = scaffoldState,
            backgroundColor = backgroundColor,
            content = { _ ->
                when (items.loadState.refresh) {
                    is LoadState.Loading -> {}

                    is LoadState.NotLoading -> {
                        // itemCount counts what the pager has loaded, so a finished refresh with
                        // zero items means an empty list rather than pending data.
                        if (items.itemCount > 0) {
                            // CampaignVoiceLambda is invoked with the LazyColumn scope as its
                            // receiver, and that is where the rows are added.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                content = { CampaignVoiceLambda(
                                    first = items,
                                    second = navigator,
                                    third = onItemClick,
                                    fourth = onRetry,
                                    caseIndex = 2
                                ).invoke(this) }
                            )
                        } else {
                            // Only FOLLOWER and FOLLOWING have an empty-list placeholder; any
                            // other list type leaves the body blank.
                            when (listType) {
                                FollowListType.FOLLOWER -> {
                                    BitmapPlaceholder(
                                        imageBitmap = ImageBitmap.imageResource(id = 2131231330),
                                        title = stringResource(id = 2132017756),
                                        desc = stringResource(id = 2132017769)
                                    )
                                }

                                FollowListType.FOLLOWING -> {
                                    BitmapPlaceholder(
                                        imageBitmap = ImageBitmap.imageResource(id = 2131231328),
                                        title = stringResource(id = 2132017757),
                                        desc = stringResource(id = 2132017770)
                                    )
                                }

                                else -> {}
                            }
                        }
                    }

                    is LoadState.Error -> {
                        // Check connectivity
                        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                        // activeNetwork is null when there is no default network, which makes caps
                        // null and the state count as offline.
                        val network = connectivityManager.activeNetwork
                        val caps = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
                        // A network counts as connected only when its capabilities report one of
                        // these three transport types; any other transport is treated like no
                        // connection.
                        val isConnected = (caps != null && (caps.hasTransport(1) || caps.hasTransport(0) || caps.hasTransport(
                            3
                        )))
                        // The placeholder depends only on connectivity at composition time, and
                        // the error in the load state is never inspected, so a failed load while
                        // online shows the connected variant.
                        if (isConnected) {
                            VectorPlaceholder(
                                imageVector = ImageVector.vectorResource(id = 2131231136),
                                title = stringResource(id = 2132017188),
                                desc = stringResource(id = 2132017191)
                            )
                        } else {
                            VectorPlaceholder(
                                imageVector = ImageVector.vectorResource(id = 2131231137),
                                title = stringResource(id = 2132017200),
                                desc = stringResource(id = 2132017201)
                            )
                        }
                    }

                    else -> {}
                }
            }
        )
    }
}
