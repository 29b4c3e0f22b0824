/*
 * Builds the Compose pieces of a wallet coupon card: a text block, a footer that shows a scannable
 * code and its token, and a redeem button. The footers start with a dashed divider and hand their
 * click lambda on to RedeemButton, which swaps the button for a small Android view while loading.
 * An enabled flag dims the text and code area and, in the code footer, replaces the button with
 * plain text. WalletCoupon is the entry point and wraps WalletCouponContent in the app theme.
 */
package app.wallet.coupon

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.widget.DashDivider
import app.explore.campaign.DispatchLambda
import app.explore.campaign.RowScopeLambda
import android.content.Context
import android.view.View
import app.explore.campaign.ViewFactoryLambda
import app.theme.AppTheme as ComposeTheme
import app.viewmodel.CouponViewModel
import app.wallet.nav.WalletCouponLambda
import com.obvadex.R
import com.obvadex.ui.wallet.item.CodeType
import com.obvadex.ui.wallet.item.CouponItem

@Composable
fun ButtonFooter(
    text: String,
    enabled: Boolean,
    loading: Boolean,
    onClick: WalletCouponLambda,
) {
    // Divider first, so the button sits below a dashed line the same way the code footer does.
    DashDivider()
    RedeemButton(text, enabled, loading, onClick)
}

@Composable
fun CodeFooter(
    bitmap: Bitmap?,
    item: CouponItem,
    enabled: Boolean,
    loading: Boolean,
    onClick: WalletCouponLambda,
) {
    DashDivider()
    // The whole code section is skipped when the token is null or blank, so such coupons get only
    // the divider.
    item.token?.let { token ->
        if (token.isNotBlank()) {
            Spacer(modifier = Modifier.height(12.dp))
            // QR codes are square (175 x 175 dp) and barcodes are a wide strip (300 x 100 dp).
            // UNKNOWN gives 0 x 0, so the code area takes no space but the token text still shows.
            val codeSize = when (item.codeType) {
                CodeType.QR_CODE -> 175.dp
                CodeType.BAR_CODE -> 300.dp
                CodeType.UNKNOWN -> 0.dp
            }
            // Width and height are chosen by separate switches on the same enum, so a new CodeType
            // needs a case in both.
            val codeHeight = when (item.codeType) {
                CodeType.QR_CODE -> 175.dp
                CodeType.BAR_CODE -> 100.dp
                CodeType.UNKNOWN -> 0.dp
            }
            // Disabled coupons are shown dimmed
            Column(
                modifier = Modifier.alpha(if (enabled) 1f else 0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val context = LocalContext.current
                // When a bitmap arrives it is drawn at exactly codeSize x codeHeight, so a bar
                // code bitmap is stretched to that 3:1 box.
                bitmap?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.size(codeSize, codeHeight)
                    )
                } ?: run {
                    // No code image yet: show a placeholder view in its place
                    Box(modifier = Modifier.size(codeSize, codeHeight), contentAlignment = Alignment.Center) {
                        AndroidView(
                            factory = ViewFactoryLambda(context, 2),
                            modifier = Modifier.size(25.dp),
                        )
                    }
                }
                // The caption and then the token are always shown under the code area, even when
                // the code type gives it no size.
                Text(
                    text = stringResource(R.string.coupon_description),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.caption
                )
                Text(
                    text = token,
                    color = MaterialTheme.colors.onBackground,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.caption
                )
                // Only enabled coupons get a clickable button. Disabled ones show the same title
                // as padded caption text, so onClick can't fire.
                if (enabled) {
                    // Precondition: buttonTitle must be non-null whenever the token is non-blank,
                    // or the !! throws during composition. Here enabled is always true.
                    RedeemButton(item.buttonTitle!!, enabled, loading, onClick)
                } else {
                    Text(
                        text = item.buttonTitle!!,
                        modifier = Modifier.padding(12.dp),
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}

@Composable
fun CouponTextContainer(
    item: CouponItem,
    enabled: Boolean,
) {
    // Disabled coupons use the same 0.5 alpha as the code footer so the text and code look alike.
    Column(
        modifier = Modifier.alpha(if (enabled) 1f else 0.5f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One shared modifier gives the title and the description the same full width and 16 dp
        // side padding.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
        item.content?.let {
            Text(
                text = it,
                modifier = modifier,
                color = MaterialTheme.colors.onBackground,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6,
            )
        }
        // The 12 dp gap is added even when content is null, so the description keeps its offset
        // from the top.
        Spacer(modifier = Modifier.height(12.dp))
        item.description?.let {
            val context = LocalContext.current
            // The description is rendered by a classic Android view from DispatchLambda, cast to
            // the (Context) -> View factory type that AndroidView expects.
            AndroidView(factory = DispatchLambda(22, context, it) as (Context) -> View, modifier = modifier)
        }
    }
}

@Composable
fun RedeemButton(
    text: String,
    enabled: Boolean,
    loading: Boolean,
    onClick: WalletCouponLambda,
) {
    val context = LocalContext.current
    // While loading, a 64 dp box holding a 25 dp view takes the place of the button, matching the
    // button's 64 dp height so the layout doesn't jump.
    if (loading) {
        Box(modifier = Modifier.size(64.dp), contentAlignment = Alignment.Center) {
            AndroidView(factory = ViewFactoryLambda(context, 3), modifier = Modifier.size(25.dp))
        }
    } else {
        // The 12 dp padding is inside the 64 dp height, leaving 40 dp for the button itself. The
        // click goes through InvokeAction rather than calling onClick directly.
        Button(
            onClick = InvokeAction(onClick),
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(12.dp),
            enabled = enabled,
            content = RowScopeLambda(text, 3) as @Composable RowScope.() -> Unit,
        )
    }
}

@Composable
fun WalletCoupon(
    vm: CouponViewModel,
    onPrimaryClick: WalletCouponLambda,
    onSecondaryClick: WalletCouponLambda,
) {
    // The theme is entered with false before the content is built, so all of WalletCouponContent
    // reads its colors and type styles from it.
    ComposeTheme(false) {
        WalletCouponContent(onPrimaryClick, vm, onSecondaryClick)
    }
}
