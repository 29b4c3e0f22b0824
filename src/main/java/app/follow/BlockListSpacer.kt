/*
 * An 8 dp tall Spacer that code inside a lazy list item scope can emit by calling
 * BlockListSpacer().
 */
package app.follow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object BlockListSpacer {

    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(8.dp))
    }

}
