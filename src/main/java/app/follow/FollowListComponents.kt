/*
 * Compose UI for a paged list of user profiles with follow buttons. FollowList collects the view
 * model's paged users into lazy paging items and keeps a snackbar host state across
 * recompositions. It hands both, with the click callbacks, to FollowListScaffold inside AppTheme.
 * Item draws one row: an avatar or a blank spacer, the user name, and a follow button whose state
 * comes from the view model's items and selectedItems. The avatar and the name report the user
 * name through onClick, and the button reports it through onFollowClick. PlaceHolder lays out a
 * centred image, title and description, with vector and bitmap variants.
 */
package app.follow

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.Image
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.obvadex.core.repository.SpacerHelper
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.profile.FollowListType
import app.viewmodel.FollowListViewModel
import app.compose.widget.FollowButton
import app.util.CommonUtils
import app.theme.AppColors
import app.theme.AppTheme

/**
 * Recomposes as new pages or load states arrive in pagedUsersList.
 */
@Composable
fun FollowList(
    vm: FollowListViewModel,
    followListType: FollowListType,
    onClick: (String) -> Unit,
    onFollowClick: (String) -> Unit
) {
    val context = LocalContext.current
    val pagedUsersList = vm.pagedUsers.collectAsLazyPagingItems()

    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on selectedUser's value, so the effect runs on first composition and is cancelled and
    // relaunched each time that value changes.
    LaunchedEffect(vm.selectedUser.value) { ShowErrorSnackbar(vm, snackbarHostState).invoke() }

    AppTheme(false) {
        FollowListScaffold(
            snackbarHostState, pagedUsersList, followListType, context, vm, onClick, onFollowClick
        ).invoke()
    }
}

@Composable
fun Item(
    user: UserProfileData,
    vm: FollowListViewModel,
    onClick: (String) -> Unit,
    onFollowClick: (String) -> Unit
) {
    val userName = user.userName
    // Corners of 50 percent on the square 40dp avatar give a circle.
    val imageShape = RoundedCornerShape(50)

    Row(
        modifier = Modifier.padding(vertical = 4.dp, horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The avatar is drawn only when the loaded value is a Bitmap; any other value leaves a
        // 40dp spacer, so names stay aligned across rows.
        val image = CommonUtils.loadImage(user.profilePic).value

        if (image is Bitmap) {
            Image(
                bitmap = image.asImageBitmap(),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(40.dp)
                        .background(color = AppColors.avatarBackground, shape = imageShape)
                        .border(1.dp, AppColors.avatarBorder, imageShape)
                        .clip(imageShape)
                        .clickable(
                            onClick = { onClick.invoke(userName.orEmpty()) }
                        )
            )
        } else {
            Spacer(Modifier.size(40.dp))
        }

        // A null name shows as empty text and reports an empty string on click; indication is
        // null, so tapping the name shows no ripple.
        Text(
            text =  userName ?: "",
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick.invoke(userName.orEmpty()) }
                ),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body2
        )

        // The name is also weighted 1f, so the two split the leftover width equally, which pushes
        // the follow button to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // Rows whose userName is the signed-in user (vm.searchState) get no follow button.
        if (userName != vm.searchState.value) {
            val isExistingFollow = vm.items.contains(userName)
            // Inverted: this is true when the user is absent from selectedItems, so a user present
            // in selectedItems gives false.
            val isSelected = !vm.selectedItems.contains(userName)

            FollowButton(isExistingFollow, isSelected) { onFollowClick.invoke(userName.orEmpty()) }
        }
    }

    // Drawn after the Row, so it sits below each item; its colour follows the system dark-theme
    // setting.
    Divider(
        color = if (isSystemInDarkTheme()) MaterialTheme.colors.surface else MaterialTheme.colors.background,
        startIndent = 8.dp
    )
}

/**
 * Adapts an ImageVector to PlaceHolder's image slot and passes through the modifier that
 * PlaceHolder supplies.
 */
@Composable
fun VectorPlaceholder(imageVector: ImageVector, title: String, desc: String) =
    PlaceHolder({ Image(imageVector, null, it) }, title, desc)

@Composable
fun BitmapPlaceholder(imageBitmap: ImageBitmap, title: String, desc: String) =
    PlaceHolder({ Image(imageBitmap, null, it) }, title, desc)

@Composable
fun PlaceHolder(
    image: @Composable (Modifier) -> Unit,
    title: String,
    desc: String
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The slot receives half the column's width, so both image variants are sized the same
        // way.
        image(Modifier.fillMaxWidth(0.5f))

        SpacerHelper.addVerticalSpacer(32f, Modifier)

        Text(
            text = title,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.h4
        )

        SpacerHelper.addVerticalSpacer(12f, Modifier)

        Text(
            text = desc,
            modifier = Modifier.padding(horizontal = 24.dp),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
