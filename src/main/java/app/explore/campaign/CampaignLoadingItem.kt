package app.explore.campaign

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView_androidKt

/** Loading spinner item shown while the campaign list refreshes. */
class CampaignLoadingItem(val context: Context) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Default mask 4 marks the third argument as defaulted, so the null passed there is not
        // used.
        AndroidView_androidKt.AndroidView(
            ViewFactoryLambda(context, 0),
            Modifier.fillMaxWidth(),
            null,
            composer,
            48,
            4
        )
    }
}
