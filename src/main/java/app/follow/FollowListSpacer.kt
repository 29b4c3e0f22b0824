/*
 * Emits an 8 dp tall Spacer from a lazy list item scope when called as FollowListSpacer(), giving
 * vertical space between items.
 */
package app.follow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object FollowListSpacer {

    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(8.dp))
    }

}
