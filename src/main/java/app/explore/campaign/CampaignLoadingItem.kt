package app.explore.campaign

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Loading spinner item shown while the campaign list refreshes. */
class CampaignLoadingItem(val context: Context) : Function3<LazyItemScope, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.() -> Unit = {
        AndroidView(ViewFactoryLambda(context, 0), Modifier.fillMaxWidth())
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // A composable LazyItemScope lambda compiles to a function of (scope, Composer, Int).
        @Suppress("UNCHECKED_CAST")
        (content as (LazyItemScope, Composer, Int) -> Unit).invoke(scope, composer, changed)
    }
}
