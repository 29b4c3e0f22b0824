/*
 * Draws a status bar into a ConstraintLayoutScope supplied by the caller. The bar is a translucent
 * rounded background, and this package's constraint objects place an icon, a label and a close
 * button on it. The icon, its tint and the label come from resource ids, and tapping the close
 * button sets connectedState to true. Before laying out, the scope's helpersHashCode is saved and
 * reset() is called; onRetry runs if the hash afterwards differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.phonenumber.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

class ConnectionStatusContent(
    private val scope: ConstraintLayoutScope,
    private val onRetry: () -> Unit,
    private val iconResId: Int,
    private val iconColorResId: Int,
    private val labelResId: Int,
    private val connectedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        scope.apply { 
            // Saved before reset() so that the check at the end compares against the scope's state
            // from before this layout was built.
            val constraintSet = helpersHashCode
            reset()
            // All four references are created together, so TextConstraint can refer to the button
            // before the IconButton is declared below.
            val (barRef, iconRef, textRef, buttonRef) = createRefs()
            
            Box(
                modifier = Modifier.constrainAs(barRef, FullWidthBarConstraint)
                    .background(
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.1f),
                        shape = RoundedCornerShape(percent = 16)
                    )
            )

            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = "Network",
                modifier = Modifier.constrainAs(iconRef, remember(barRef) { IconConstraint(barRef) }),
                tint = colorResource(id = iconColorResId)
            )

            Text(
                text = stringResource(id = labelResId),
                modifier = Modifier.constrainAs(textRef, remember(barRef, iconRef, buttonRef) { TextConstraint(barRef, iconRef, buttonRef) }),
                style = TextStyle(fontSize = 12.sp)
            )

            IconButton(
                onClick = remember { { connectedState.value = true } },
                modifier = Modifier.constrainAs(buttonRef, remember(barRef) { EndAlignedConstraint(barRef) })
            ) {
                NetworkStatusCloseIcon()
            }
            
            if (helpersHashCode != constraintSet) {
                onRetry()
            }
        }
    }
}
