/*
 * Renders a coupon as a rounded card centred inside a scrollable, clickable box. Taps on the box
 * around the card or on the card's image call onClick, while taps elsewhere on the card are
 * absorbed. The card shows the image, if loaded, then the text block, then a footer chosen by the
 * coupon mode that receives onAction.
 */
package app.wallet.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.util.CommonUtils
import app.viewmodel.CouponViewModel
import app.wallet.nav.WalletCouponLambda
import com.obvadex.restful.pojo.CouponType

/**
 * onClick is wired only to the backdrop and the image; onAction is only forwarded to the footer.
 */
@Composable
fun WalletCouponContent(
    onClick: WalletCouponLambda,
    state: CouponViewModel,
    onAction: WalletCouponLambda
) {
    // Remembered so the same source survives recomposition. Paired with indication = null, it
    // gives the backdrop no visual feedback on tap.
    val outerClickableInteractionSource = remember { MutableInteractionSource() }
    // remember(onClick) builds a new InvokeAction only when onClick changes, so recompositions
    // reuse the same handler.
    Box(
        modifier = Modifier.verticalScroll(rememberScrollState())
            .clickable(
                interactionSource = outerClickableInteractionSource,
                indication = null,
                onClick = remember(onClick) { InvokeAction(onClick) }
            ),
        contentAlignment = Alignment.Center
    ) {
        val innerClickableInteractionSource = remember { MutableInteractionSource() }

        // The card's own clickable, with NoOpAction, consumes taps on the card body so they do not
        // reach the box's onClick. fillMaxWidth(0.85f) makes the card 340dp wide in a 400dp-wide
        // parent. Background and clip use the same 16dp corner shape.
        Column(
            modifier = Modifier
                .padding(vertical = 32.dp)
                .fillMaxWidth(0.85f)
                .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .clickable(
                    interactionSource = innerClickableInteractionSource,
                    indication = null,
                    onClick = NoOpAction
                )
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is drawn only while loadImage's value is non-null. The spacers, text and
            // footer render whether or not it is present.
            CommonUtils.loadImage(state.coupon.image)
                .value?.let {
                    // Because this remember sits inside let, the source only exists in composition
                    // while the image is shown.
                    val imageClickableInteractionSource = remember { MutableInteractionSource() }
                    // The image's own clickable calls onClick, so a tap on it still reaches
                    // onClick even though the card body swallows taps.
                    Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                        .clickable(
                            interactionSource = imageClickableInteractionSource,
                            indication = null,
                            onClick = remember(onClick) { InvokeAction(onClick) }
                        ),
                    contentScale = ContentScale.FillWidth
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            val enabledValue = state.enabled.value
            // The enabled state also drives the text container, not only the footers.
            CouponTextContainer(state.coupon, enabledValue)
            Spacer(modifier = Modifier.height(12.dp))
            // Only LOCAL_BUTTON and REMOTE_SCAN get a footer. LOCAL_BUTTON needs a non-null
            // buttonTitle, or !! throws. REMOTE_SCAN passes state.message's value as the code.
            when (state.coupon.mode) {
                CouponType.LOCAL_BUTTON -> {
                    val enabledValue = state.enabled.value
                    val loadingValue = state.loading.value
                    ButtonFooter(state.coupon.buttonTitle!!, enabledValue, loadingValue, onAction)
                }
                CouponType.REMOTE_SCAN -> {
                    val enabledValue = state.enabled.value
                    val loadingValue = state.loading.value
                    val codeValue = state.message.value
                    // The code footer receives the whole coupon along with the code text, and the
                    // same onAction as the button footer.
                    CodeFooter(codeValue, state.coupon, enabledValue, loadingValue, onAction)
                }

                else -> {
                    //Do nothing
                }
            }

        }
    }

}
