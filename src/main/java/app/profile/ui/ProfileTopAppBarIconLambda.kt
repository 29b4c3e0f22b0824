package app.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Settings button shown in the actions of the profile top bar.
internal fun ProfileTopAppBarIconLambda(onClick: () -> Unit): (@Composable RowScope.() -> Unit) = {
    IconButton(
        onClick = onClick,
        modifier = Modifier.padding(8.dp),
        content = ProfileSettingsIconLambda
    )
}
