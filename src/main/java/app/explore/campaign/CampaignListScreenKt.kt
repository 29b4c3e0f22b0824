/*
 * Renders a paged feed of campaign cards with Jetpack Compose. CampaignList collects the view
 * model's paged flow and hands it, with the action callbacks, to a scaffold. Item wraps each
 * Campaign in a CampaignItem and stacks ItemHeader, ItemContent and ItemFooter above a thick
 * divider. Item also binds the CampaignActionLambda callbacks to the creator's user name, the
 * Campaign or the CampaignItem, so the child composables only receive no-argument lambdas. The
 * header checks collections on the view model to decide whether the follow button is shown,
 * followed and enabled.
 */
package app.explore.campaign

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.campaign.CampaignActionLambda
import app.compose.widget.FollowButton
import app.util.CommonUtils
import app.viewmodel.TransactionListViewModel
import app.theme.AppColors
import app.theme.AppTheme
import com.obvadex.R
import com.obvadex.core.util.extensions.ExpirationDateEnum
import com.obvadex.core.util.extensions.toExpirationDate
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.CampaignStatus
import com.obvadex.ui.main.explore.item.CampaignItem

@Composable
fun CampaignList(
    vm: TransactionListViewModel,
    onUserClick: CampaignActionLambda,
    onToggleButton: CampaignActionLambda,
    onFavorite: CampaignActionLambda,
    onShare: CampaignActionLambda,
    onJoin: CampaignActionLambda,
) {
    val context = LocalContext.current
    // The paging library remembers the collected items across recompositions, so recomposing this
    // function does not restart collection of the flow.
    val lazyPagingItems = vm.pagedFlow.collectAsLazyPagingItems()

    // The list is forced to the light theme. Item's isSystemInDarkTheme checks read the device
    // setting, not this flag, so in system dark mode Item still swaps which theme colors it uses
    // for the card background and divider.
    AppTheme(darkTheme = false) {
        CampaignListScaffold(
            vm = vm,
            context = context,
            items = lazyPagingItems,
            onUserClick = onUserClick,
            onToggleButton = onToggleButton,
            onFavorite = onFavorite,
            onShare = onShare,
            onJoin = onJoin
        )
    }
}

/**
 * Draws a vector drawable tinted with the theme's onBackground color, and makes it tappable only
 * when onClick is given.
 */
@Composable
fun IconImage(
    @DrawableRes icon: Int,
    onClick: (() -> Unit)? = null
) {
    // Size is applied before padding, so the outer box is 44dp and the icon is drawn in the
    // remaining 36dp.
    val baseModifier = Modifier
        .size(44.dp)
        .padding(4.dp)
    
    // The ripple is unbounded with a radius of 22dp, half of the 44dp box, so the ripple circle
    // just reaches the box's edges.
    val clickableModifier = if (onClick != null) {
        baseModifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(
                bounded = false,
                radius = 22.dp
            ),
            onClick = onClick
        )
    } else {
        baseModifier
    }
    
    // A null contentDescription means accessibility services skip these icons.
    Image(
        imageVector = ImageVector.vectorResource(id = icon),
        contentDescription = null,
        modifier = clickableModifier,
        colorFilter = ColorFilter.tint(color = MaterialTheme.colors.onBackground),
    )
}

@Composable
fun ItemHeader(
    item: CampaignItem,
    vm: TransactionListViewModel,
    onUserClick: () -> Unit,
    onToggleButton: () -> Unit,
) {
    // Lays out avatar, name column and optional follow button in one row, with the middle column
    // absorbing the spare width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 50 percent corner radius on the square 40dp avatar gives a circle for the background,
        // border and clip.
        val shape = RoundedCornerShape(50)
        val creator = item.creator
        // Nothing is drawn until the loaded bitmap is non-null, so at first the name column starts
        // at the row's padding edge and shifts right once the avatar appears.
        CommonUtils.loadImage(creator.profilePic).value?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .background(AppColors.avatarBackground, shape)
                    .border(1.dp, AppColors.avatarBorder, shape)
                    .clip(shape)
                    .clickable(onClick = onUserClick)
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 8.dp)
        ) {
            // The tap offset is ignored, so a tap anywhere on the name calls onUserClick. A null
            // user name shows as empty text.
            ClickableText(
                text = AnnotatedString(
                    creator.userName ?: "",
                    SpanStyle(color = MaterialTheme.colors.onBackground)
                ),
                style = MaterialTheme.typography.subtitle2,
                onClick = { offset ->
                    onUserClick()
                }
            )
            // Expiration date
            val msg = when (val ede = item.expiresAt?.toExpirationDate()) {
                // Each numeric case formats its count into the matching unit string, lowercases it
                // and inserts it into ends_in_x. For example, InHours with hour 3 gives ends_in_x
                // filled with x_hours formatted with 3.
                ExpirationDateEnum.Expired -> stringResource(R.string.expired)
                is ExpirationDateEnum.InSeconds -> stringResource(
                    R.string.ends_in_x,
                    stringResource(
                        R.string.x_seconds,
                        ede.second
                    ).lowercase()
                )

                // The singular cases such as this one use a fixed unit string with no number,
                // still lowercased and wrapped in ends_in_x.
                ExpirationDateEnum.InAMinute -> stringResource(
                    R.string.ends_in_x,
                    stringResource(R.string.a_minute).lowercase()
                )

                is ExpirationDateEnum.InMinutes -> stringResource(
                    R.string.ends_in_x,
                    stringResource(
                        R.string.x_minutes,
                        ede.minute
                    ).lowercase()
                )

                ExpirationDateEnum.InAnHour -> stringResource(
                    R.string.ends_in_x,
                    stringResource(R.string.an_hour).lowercase()
                )

                is ExpirationDateEnum.InHours -> stringResource(
                    R.string.ends_in_x,
                    stringResource(
                        R.string.x_hours,
                        ede.hour
                    ).lowercase()
                )

                ExpirationDateEnum.InTomorrow -> stringResource(
                    R.string.ends_in_x,
                    stringResource(R.string.tomorrow).lowercase()
                )

                is ExpirationDateEnum.InDays -> stringResource(
                    R.string.ends_in_x,
                    stringResource(
                        R.string.x_days,
                        ede.day
                    ).lowercase()
                )

                ExpirationDateEnum.InAWeek -> stringResource(
                    R.string.ends_in_x,
                    stringResource(R.string.a_week).lowercase()
                )

                is ExpirationDateEnum.InWeeks -> stringResource(
                    R.string.ends_in_x,
                    stringResource(
                        R.string.x_weeks,
                        ede.week
                    ).lowercase()
                )

                ExpirationDateEnum.InAMonth -> stringResource(
                    R.string.ends_in_x,
                    stringResource(R.string.a_month).lowercase()
                )

                is ExpirationDateEnum.InMonths -> stringResource(
                    R.string.ends_in_x,
                    stringResource(
                        R.string.x_months,
                        ede.month
                    ).lowercase()
                )

                ExpirationDateEnum.InAYear -> stringResource(
                    R.string.ends_in_x,
                    stringResource(R.string.a_year).lowercase()
                )

                is ExpirationDateEnum.InYears -> stringResource(
                    R.string.ends_in_x,
                    stringResource(
                        R.string.x_years,
                        ede.year
                    ).lowercase()
                )

                // A null expiresAt makes ede null, so msg is null and the caption below shows
                // empty text.
                null -> null
            }

            Text(
                text = msg ?: "",
                style = MaterialTheme.typography.caption
            )
        }
        // The signed-in user's own campaigns get no follow button.
        if (creator.userName != vm.selectedItem.value) {
            // Both checks look up the creator's user name. The button appears followed when
            // vm.transactions contains it, and is disabled when vm.filteredItems contains it.
            FollowButton(
                isFollowed = vm.transactions.contains(creator.userName),
                enabled = !vm.filteredItems.contains(creator.userName),
                onToggleButton = onToggleButton
            )
        }
    }
}

/**
 * Shows the campaign subject above the post image. Tapping the image calls onClick, which Item
 * wires to its join action.
 */
@Composable
fun ItemContent(
    item: CampaignItem,
    onClick: () -> Unit
) {
    Column {
        val context = LocalContext.current
        Text(
            text = item.getSubject(context).toString(),
            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 12.dp),
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onBackground,
        )

        // Image returns Unit, so the let yields a non-null value once the bitmap exists. The elvis
        // only fires while the bitmap is null, and then reserves a full-width square.
        CommonUtils.loadImage(item.postImage).value?.let {

            // FillWidth scales the bitmap to the card's width. When loading finishes, the card's
            // height changes from the placeholder square to the image's own aspect ratio.
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
            )
        }
            ?: Spacer(modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f))
    }
}

@Composable
fun ItemFooter(
    item: CampaignItem,
    onShare: () -> Unit,
    onJoin: () -> Unit
) {
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The gift, coupon and cash icons are only indicators and get no click handler.
        if (item.hasSkinGift) {
            IconImage(R.drawable.ic_skin_gift)
        }

        if (item.hasCoupon) {
            IconImage(R.drawable.ic_coupon)
        }

        // The money text appears next to the cash icon only when item.money is non-null.
        item.money?.let {
            IconImage(R.drawable.ic_cash_settlement)
            Text(
                text = it,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body2,
            )
        }

        if (item.isEnableShare) {
            IconImage(
                icon = R.drawable.ic_share,
                onClick = { onShare() }
            )
        }

        // The weighted spacer takes the leftover width, pushing the join button to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))

        // The button is enabled for a STARTED, unexpired campaign, or for any completed one. For
        // example, STARTED but expired and not completed gives a disabled Join, while completed
        // gives an enabled Completed label whatever the status.
        Button(
            onClick = { onJoin() },
            enabled = (item.status == CampaignStatus.STARTED && !item.isExpired()) || item.isCompleted,
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 12.dp),
            content = {
                Text(
                    text = if (item.isCompleted) stringResource(R.string.completed) else stringResource(
                        R.string.join
                    ),
                    style = MaterialTheme.typography.button
                )
            }
        )
    }
}

/**
 * Builds one card from a Campaign and binds each callback argument before passing plain lambdas
 * down.
 */
@Composable
fun Item(
    campaign: Campaign,
    vm: TransactionListViewModel,
    onUserClick: CampaignActionLambda,
    onToggleButton: CampaignActionLambda,
    onFavorite: CampaignActionLambda,
    onShare: CampaignActionLambda,
    onJoin: CampaignActionLambda,
) {
    val context = LocalContext.current
    // The CampaignItem is rebuilt on every recomposition from the current context and campaign.
    val item = CampaignItem(context, campaign)
    // The creator's user name is read once here and captured by both header callbacks.
    val userName = item.creator.userName
    
    // In system dark mode the card uses the background color and the divider uses the surface
    // color. In light mode the two are swapped, so the divider always contrasts with the card.
    Column(
        modifier = Modifier.background(
            color = if (isSystemInDarkTheme()) MaterialTheme.colors.background else MaterialTheme.colors.surface
        ),
        verticalArrangement = Arrangement.Top
    ) {
        ItemHeader(
            item,
            vm,
            onUserClick = { onUserClick(userName) },
            onToggleButton = { onToggleButton(userName) }
        )
        // Tapping the post image calls onJoin with the same Campaign as the footer button. This
        // tap is not governed by the button's enabled rule.
        ItemContent(
            item, { onJoin(campaign) }
        )
        // onShare receives the CampaignItem, while onJoin receives the raw Campaign.
        ItemFooter(
            item,
            { onShare(item) },
            { onJoin(campaign) }
        )
        // The 8dp divider works as the gap between consecutive cards.
        Divider(
            color = if (isSystemInDarkTheme()) MaterialTheme.colors.surface else MaterialTheme.colors.background,
            thickness = 8.dp
        )
    }
}
