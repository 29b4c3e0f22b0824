package verificationsuccess

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvadex.R

/** Label of a close button. */
val closeButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
