/*
 * Supplies text-button content that shows a string resource in the theme's primary color, running
 * in RowScope as TextButton content requires.
 */
package app.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvadex.R

internal val ProfilePrimaryTextLambda: (@Composable RowScope.() -> Unit) = {
    Text(text = stringResource(id = R.string.pay_profile_whatsapp_uid),
        color = MaterialTheme.colors.primary)
}
