/*
 * Builds two ConstraintLayout screens in Compose: a phone number step with an optional access-code
 * request link, and a date list step that swaps a list for a loading spinner. PhoneNumberView puts
 * a Scaffold and top bar around the lambda returned by PhoneNumberContent and runs it inside its
 * own ConstraintLayout. PhoneNumberContent and DateListContent each return a composable that takes
 * a ConstraintLayoutScope and a layout-changed callback. Each one reads the scope's
 * helpersHashCode before calling reset, builds its constrained children, and then compares the
 * hash again. Both screens end with a cancel/confirm button row pinned to the bottom end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.phonenumber.views

import com.obvadex.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.player.AppLoadingView
import java.time.LocalDateTime

/**
 * Only the ArrowBack button is shown in the top bar, and that button is enabled only while
 * hasError is true. The screen body fills the Scaffold's content area, inset by the padding the
 * Scaffold supplies.
 */
@Composable
fun PhoneNumberView(
    scaffoldState: ScaffoldState,
    hasError: Boolean,
    onBack: () -> Unit,
    title: String,
    message: String,
    content: (String, String) -> Unit,
    isEnabled: Boolean,
    isLocked: Boolean,
    onClick: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack, enabled = hasError) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        backgroundColor = MaterialTheme.colors.background,
    ) { padding ->
        ConstraintLayout(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The returned lambda is called with this ConstraintLayout's receiver as its scope.
            // The empty trailing lambda is the onLayoutChanged callback, so a change in the
            // helpers hash triggers nothing here.
            PhoneNumberContent(title, message, content, isEnabled, isLocked, onClick, onCancel, onConfirm, hasError)(this) {}
        }
    }
}

/**
 * The title and message texts come from string resources. The title and message parameters go to
 * InputPhoneNumberView as its mode and phoneNumber, and content is passed on as that view's
 * callback.
 */
fun PhoneNumberContent(
    title: String,
    message: String,
    content: (String, String) -> Unit,
    isEnabled: Boolean,
    isLocked: Boolean,
    onClick: () -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    hasError: Boolean,
): @Composable (scope: ConstraintLayoutScope, onLayoutChanged: () -> Unit) -> Unit = { scope, onLayoutChanged ->
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    with(scope) {
        // Destructuring takes five refs from createRefs. requestCode gets a composable only when
        // hasError is true, so otherwise that ref stays unused.
        val (title1, message1, inputView, requestCode, buttons) = createRefs()
        Text(
            text = stringResource(id = R.string.phone_number_title),
            modifier = Modifier.constrainAs(title1) {
                centerHorizontallyTo(parent)
            },
            style = MaterialTheme.typography.h4
        )
        Text(
            text = stringResource(id = R.string.phone_number_message),
            modifier = Modifier.constrainAs(message1) {
                // The message sits directly under the title with no margin, and both are centred
                // on the parent.
                top.linkTo(title1.bottom)
                centerHorizontallyTo(parent)
            },
            style = MaterialTheme.typography.body1
        )
        // Its start and end link to the message's edges, so the input is centred on the message
        // rather than on the full width.
        InputPhoneNumberView(
            modifier = Modifier.constrainAs(inputView) {
                top.linkTo(message1.bottom)
                start.linkTo(message1.start)
                end.linkTo(message1.end)
            },
            mode = title,
            phoneNumber = message,
            callback = content
        )
        // The request-code link exists only in the error state. When it is absent, nothing sits
        // between the input and the button row.
        if (hasError) {
            // Fading and clicking are controlled separately. For example, isEnabled=false with
            // isLocked=false draws the link at disabled alpha but it still responds to taps.
            val alpha = if (isEnabled) ContentAlpha.high else ContentAlpha.disabled
            Text(
                text = stringResource(id = R.string.request_access_code),
                modifier = Modifier
                    .constrainAs(requestCode) {
                        // The 24dp margin pushes the link down from the input, and it stays
                        // centred on the input's width.
                        top.linkTo(inputView.bottom, margin = 24.dp)
                        start.linkTo(inputView.start)
                        end.linkTo(inputView.end)
                    }
                    .alpha(alpha)
                    .clickable(enabled = !isLocked, onClick = onClick),
                style = TextStyle(textDecoration = TextDecoration.Underline)
            )
        }
        // The row is anchored only by its bottom (24dp above the parent's bottom) and its end. It
        // has no start constraint, so its width comes from its own measurement.
        Row(
            modifier = Modifier
                .constrainAs(buttons) {
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons use weight 1f and are separated by an 8dp spacer, so they split the
            // remaining row width equally. Locking disables cancel regardless of isEnabled.
            OutlinedButton(
                onClick = onCancel, modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
                enabled = !isLocked,
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.dp, MaterialTheme.colors.primary),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = MaterialTheme.colors.background,
                    contentColor = MaterialTheme.colors.primary
                ),
            ) {
                Text(text = stringResource(id = R.string.cancel))
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Confirm needs both flags. isEnabled=true with isLocked=false enables it, and any
            // other pair disables it.
            Button(
                onClick = onConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
                enabled = isEnabled && !isLocked,
                shape = RoundedCornerShape(50),
            ) {
                Text(text = stringResource(id = R.string.ok))
            }
        }
    }

    // Only ask for a new layout pass when the helpers changed during this composition
    if (scope.helpersHashCode != helpersHashCode) {
        // The hash was captured before reset, so this comparison sees whether building the
        // constraints above changed the helpers.
        onLayoutChanged()
    }

}

/**
 * Follows the same scope protocol as PhoneNumberContent, but here title and message are shown
 * directly as text. items is typed List<*> and is turned into strings before it reaches
 * VerificationCodeView.
 */
fun DateListContent(
    title: String,
    message: String,
    isLoading: Boolean,
    isActive: Boolean,
    items: List<*>,
    dateTime: LocalDateTime,
    showButtons: Boolean,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
): @Composable (scope: ConstraintLayoutScope, onLayoutChanged: () -> Unit) -> Unit = { scope, onLayoutChanged ->
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    with(scope) {
        // Six refs are created. listView and loading get identical constraints so that they
        // overlap in one slot.
        val (title1, message1, listView, loading, infoView, buttons) = createRefs()
        Text(
            text = title,
            modifier = Modifier.constrainAs(title1) {
                centerHorizontallyTo(parent)
            },
            style = MaterialTheme.typography.h4
        )
        Text(
            text = message,
            modifier = Modifier.constrainAs(message1) {
                top.linkTo(title1.bottom)
                centerHorizontallyTo(parent)
            },
            style = MaterialTheme.typography.body1
        )
        // The list and the loading indicator share the same place; only one of them is visible
        VerificationCodeView(
            Modifier
                .constrainAs(listView) {
                    // The list starts 24dp under the message and is centred on the message's
                    // width.
                    top.linkTo(message1.bottom, margin = 24.dp)
                    start.linkTo(message1.start)
                    end.linkTo(message1.end)
                }
                .alpha(if (!isLoading) 1.0f else 0.0f),
            isActive,
            items.map { it.toString() },
            dateTime
        )
        // Fixing the spinner at 100dp by 100dp and centring it in the Box keeps it centred in the
        // list's slot.
        Box(
            modifier = Modifier
                .constrainAs(loading) {
                    top.linkTo(message1.bottom, margin = 24.dp)
                    start.linkTo(message1.start)
                    end.linkTo(message1.end)
                }
                .alpha(if (isLoading) 1.0f else 0.0f)
        ) {
            AppLoadingView(
                Modifier
                    .width(100.dp)
                    .height(100.dp)
                    .align(Alignment.Center)
            )
        }
        InfoView(
            Modifier.constrainAs(infoView) {
                // InfoView is placed 16dp above the button row and centred on it. The row keeps
                // its size even at alpha 0, so InfoView keeps its position whether or not the
                // buttons show.
                bottom.linkTo(buttons.top, margin = 16.dp)
                start.linkTo(buttons.start)
                end.linkTo(buttons.end)
            }
        )
        Row(
            modifier = Modifier
                .constrainAs(buttons) {
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                    end.linkTo(parent.end)
                }
                .alpha(if (!showButtons) 0.0f else 1.0f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            OutlinedButton(
                onClick = onCancel, modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
                enabled = showButtons,
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.dp, MaterialTheme.colors.primary),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = MaterialTheme.colors.background,
                    contentColor = MaterialTheme.colors.primary
                ),
            ) {
                Text(text = stringResource(id = R.string.cancel))
            }
            Spacer(modifier = Modifier.width(8.dp))
            // Unlike the phone screen, confirm here depends only on showButtons and has no
            // separate enabled or locked flag.
            Button(
                onClick = onConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
                enabled = showButtons,
                shape = RoundedCornerShape(50),
            ) {
                Text(text = stringResource(id = R.string.ok))
            }
        }
    }

    // Only ask for a new layout pass when the helpers changed during this composition
    if (scope.helpersHashCode != helpersHashCode) {
        // Runs only when building the constraints changed the helpers hash captured before reset,
        // just as in PhoneNumberContent.
        onLayoutChanged()
    }

}
