/*
 * Renders a paged notification feed in Compose. NotificationList collects the view model's paged
 * flow into lazy paging items and passes them, with the click handlers, to a dispatcher inside the
 * app theme. Item draws one loaded row: the creator's avatar, the message with bold user names,
 * the date, an optional image card and a divider. ItemPlaceHolder draws a shimmering skeleton row
 * with the same divider. A row click invokes the notification action, and an avatar click calls
 * the click action with the display name and the item.
 */
package ui.notification

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import action.NotificationAction
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.PagingData
import androidx.compose.runtime.currentComposer
import com.obvadex.restful.pojo.Notification
import kotlinx.coroutines.flow.Flow
import app.compose.widget.Shimmer
import app.notification.NotificationItem
import app.viewmodel.PagedFeedViewModel
import answer.voice.ItemActions
import com.obvadex.R
import com.obvadex.ui.main.notification.item.NotificationType
import app.theme.AppColors
import app.theme.AppTheme as ComposeTheme
import app.util.CommonUtils

/**
 * The row and its avatar have separate click targets: tapping the avatar calls hideState, and
 * tapping anywhere else in the row calls defs.
 */
@Composable
fun Item(item: NotificationItem, hideState: NotificationClickAction, defs: NotificationAction) {
    // Notifications of UNKNOWN type still render, but the row does not react to taps.
    val isEnabled = item.type != NotificationType.UNKNOWN
    Row(
        modifier = Modifier.fillMaxWidth().clickable(
            enabled = isEnabled,
            onClick = { defs.invoke() }
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val profile = item.creator
        // A missing creator shows the deleted-user string, and the avatar click below is then
        // disabled. A creator with no userName also falls back to that string.
        val name = profile?.userName ?: stringResource(id = R.string.deleted_user)
        // Modifier order matters here. The 8dp padding comes first, so it is a margin outside the
        // 40dp circle. Clip comes before clickable, so the tap ripple stays inside the circle.
        val iconModifier = Modifier.padding(8.dp).size(40.dp).background(AppColors.avatarBackground, shape = RoundedCornerShape(50)).border(
            width = 1.dp, color = AppColors.avatarBorder,
            shape = RoundedCornerShape(percent = 50)
        ).clip(RoundedCornerShape(percent = 50)).clickable(
            enabled = profile != null,
            onClick = { hideState(name, item) }
        )
        val imageKey = profile?.profilePic
        // The creator's picture is preferred and the campaign placeholder drawable is the
        // fallback. If neither yields a bitmap, no avatar is drawn and the text column starts the
        // row.
        val image: Bitmap? = CommonUtils.loadImage(imageKey, null).value
        val placeholder = CommonUtils.loadImage(null, R.drawable.campaign_placeholder).value
        if (image != null) {
            Image(
                bitmap = image.asImageBitmap(),
                contentDescription = null,
                modifier = iconModifier
            )
        } else if (placeholder != null) {
            Image(
                bitmap = placeholder.asImageBitmap(),
                contentDescription = null,
                modifier = iconModifier
            )
        }
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null message renders as an empty line rather than being skipped.
            Text(
                text = namesInBold(item.message ?: ""),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body2
            )
            Text(
                text = item.date,
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
                style = MaterialTheme.typography.caption
            )
        }
    }
    // The card spans the width minus 16dp padding on each side, with a 2:1 aspect ratio. For
    // example, a 360dp screen gives a 328dp by 164dp card.
    if (item.image != null) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(16.dp).aspectRatio(2f, matchHeightConstraintsFirst = false)
                .clip(RoundedCornerShape(8.dp)),elevation = 8.dp
        ) {
            // The content is built from the item and then invoked at once as the card's body.
            NotificationItemContent(item)()
        }
    }
    // The divider uses the opposite colour pair to the placeholder's shimmer background, so it
    // contrasts in both light and dark themes.
    val divider = if (isSystemInDarkTheme()) MaterialTheme.colors.surface
    else MaterialTheme.colors.background
    Divider(
        color = divider,
        startIndent = 8.dp,
    )
}

@Composable
fun ItemPlaceHolder() {
    val background = if (isSystemInDarkTheme())
        MaterialTheme.colors.background
    else MaterialTheme.colors.surface
    // The skeleton is 72dp tall.
    Shimmer(background, 72.dp, NotificationSkeletonLambda.instance)
    val divider = if (isSystemInDarkTheme()) MaterialTheme.colors.surface
    else MaterialTheme.colors.background
    Divider(
        color = divider,
        startIndent = 8.dp,
    )
}

@Composable
fun NotificationList(vm: PagedFeedViewModel, hideState: NotificationClickAction, actions: ItemActions) {
    val context = LocalContext.current
    // The paging items update as pages load, which recomposes the list.
    val lazyPagingItems = (vm.pagedFlow as Flow<PagingData<Notification>>).collectAsLazyPagingItems()
    ComposeTheme(false) {
        LambdaDispatcher(lazyPagingItems, context, hideState, actions, 0).invoke(currentComposer, 0)
    }
}

/** The message with its user names (between U+0002 and U+0003, as TagPatternHelper reads them) in bold, without the markers. */
private fun namesInBold(message: String) = buildAnnotatedString {
    // For example, "U+0002AnnU+0003 liked" splits into "" and "AnnU+0003 liked". The first part is
    // appended as is, "Ann" is appended in bold and " liked" is appended plain.
    message.split('\u0002').forEachIndexed { i, part ->
        val end = if (i == 0) -1 else part.indexOf('\u0003')
        if (end >= 0) withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(part.substring(0, end)) }
        // If a part has no end marker, end is -1 and the whole part is appended unbolded, with its
        // start marker already removed by the split.
        append(part.substring(end + 1))
    }
}
