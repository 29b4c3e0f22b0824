/*
 * Shows a paged list of users, each row with an unblock button. BlockListScreen collects the view
 * model's paging flow and keeps one snackbar host, shared by the error effect and the Scaffold. It
 * passes the collected items to BlockListContent inside the Scaffold's padding. BlockListItem
 * draws one row: tapping the avatar or the name sends the user name to the callback, and the
 * button sends the whole profile.
 */
package app.follow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.paging.PagingData
import com.obvadex.R
import kotlinx.coroutines.flow.Flow
import androidx.paging.compose.collectAsLazyPagingItems
import app.theme.AppColors
import app.theme.AppTheme as ComposeTheme
import app.util.CommonUtils.Companion.loadImage
import androidx.paging.compose.LazyPagingItems
import app.viewmodel.PagedViewModel
import com.obvadex.restful.pojo.UserProfileData
import answer.voice.ItemActions

@Composable
fun BlockListScreen(vm: PagedViewModel, callback: ItemActions, pages: Flow<PagingData<Any>> = vm.pagedData) {

    // The cast below is unchecked, so pages must emit only UserProfileData; any other element
    // fails with ClassCastException only when it is read.
    val clPgs = pages.collectAsLazyPagingItems()
    // Remembered so that recomposition keeps the same host, which both the effect and
    // scaffoldState use.
    val snack = remember {
        SnackbarHostState()
    }
    // Keyed on the filter value: each new value cancels the running effect and starts it again,
    // while recomposing with the same value leaves it running.
    LaunchedEffect(vm.filter.value) {
        ErrorSnackbarEffect(vm = vm,
            snackbar = snack)
    }
    ComposeTheme(false) {
        val scaffoldState = rememberScaffoldState(snackbarHostState = snack)
        // Dark theme uses background and light theme uses surface; the row divider takes the
        // opposite pair so it contrasts with this backdrop.
        val mColor = if (isSystemInDarkTheme()) {
            MaterialTheme.colors.background
        }else{
            MaterialTheme.colors.surface
        }
        Scaffold(scaffoldState = scaffoldState, backgroundColor = mColor
        ) { padding ->
            @Suppress("UNCHECKED_CAST")
            BlockListContent(clPgs as LazyPagingItems<UserProfileData>, callback).invoke(padding)
        }
    }
}


@Composable
fun BlockListItem(clData: UserProfileData, callback: ItemActions) {
    val userName = clData.userName
    val userShape = RoundedCornerShape(50)

    val userPicBitmap = loadImage(clData.profilePic)
    Row(
        Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp),
        Arrangement.Start,
        Alignment.CenterVertically
    )
    {
        // While the loaded value is null, a 40dp spacer stands in for the avatar, so names stay
        // aligned with rows that have a picture.
        userPicBitmap.value?.let {

            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .background(AppColors.avatarBackground, shape = userShape)
                    .border(1.dp, AppColors.avatarBorder, userShape)
                    .clip(userShape).clickable {
                        // A null user name is sent as an empty string.
                        callback(userName ?: "")
                    }
            )
        } ?: kotlin.run {
            Spacer(modifier = Modifier.size(40.dp))
        }


        // The name sends the same value as the avatar but shows no ripple, because indication is
        // null; the remembered interaction source stays the same for this row across
        // recompositions.
        Text(
            text = userName ?: "",
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    callback(userName ?: "")
                },
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body2
        )
        // The name and this spacer both have weight 1, so they split the width left after the
        // avatar and button; with 240dp free, each gets 120dp, and the name's share includes its
        // 8dp side padding.
        Spacer(modifier = Modifier.weight(1f))
        // The toggle hands the row's user on (CheckBlockList's UNFOLLOW).
        OutlinedButton(onClick = { callback(clData) }) { Text(stringResource(R.string.unblock)) }
    }
    val mColor = if (isSystemInDarkTheme()) MaterialTheme.colors.surface else MaterialTheme.colors.background
    Divider(color = mColor, startIndent = 8.dp)

}
