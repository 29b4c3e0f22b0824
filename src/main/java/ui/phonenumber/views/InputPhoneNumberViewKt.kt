/*
 * Composes one row for phone number entry: a read-only mode field, a 16 dp gap, then an editable
 * numeric field. Both fields are rebuilt from the mode and phoneNumber arguments on each
 * composition, so the row keeps no text state of its own. Edits reach the caller only through
 * callback, by way of PhoneNumberInputHandler. Tapping the mode field runs a DispatchingLambda
 * that is given the same phoneNumber, context and callback.
 */
package ui.phonenumber.views

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import ui.notification.DispatchingLambda

@Composable
fun InputPhoneNumberView(modifier: Modifier, mode: String, phoneNumber: String, callback: (String, String) -> Unit) {
    val context: Context = LocalContext.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        // The mode field is read-only; taps on it are handled by the clickable modifier
        val serviceFlag = Modifier.Companion.width(width = 120.dp).clickable(onClick = { DispatchingLambda(9, phoneNumber, context, callback)() })
        // Disabled so it cannot take focus or open a keyboard. disabledTextColor is taken from the
        // current content colour and alpha so the text is not drawn in Material's dimmed disabled
        // colour.
        TextField(
            value = TextFieldValue(text = mode, selection = TextRange.Zero),
            onValueChange = NoOpTextFieldValueHandler,
            modifier = serviceFlag,
            enabled = false,
            readOnly = true,
            colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
                backgroundColor = Color.Companion.Transparent,
                disabledLabelColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
            )
        )
        Spacer(modifier = Modifier.Companion.width(width = 16.dp))
        // Rebuilt only when callback or mode changes, so edits always go to a handler that holds
        // the current pair.
        val editableMode = remember(callback, mode) { PhoneNumberInputHandler(mode, callback) }
        // The cursor is always put after the last digit, for example index 10 for a ten-digit
        // number, because the value is rebuilt from phoneNumber each time. Typed text shows only
        // once the caller passes the new phoneNumber back in.
        TextField(value = TextFieldValue(text = phoneNumber, selection = TextRange(index = phoneNumber.length)), onValueChange = editableMode, modifier = Modifier.Companion, enabled = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Companion.Number, imeAction = ImeAction.Companion.Done), singleLine = true, colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Companion.Transparent))
    }
}
