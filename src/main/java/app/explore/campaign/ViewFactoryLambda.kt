package app.explore.campaign

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.google.android.exoplayer2.ui.StyledPlayerView

/** Creates a view for [context]: a progress spinner, or for kinds above 4 a player view. */
class ViewFactoryLambda(
    val context: Context,
    val kind: Int
) : (Context) -> View {
    override fun invoke(p1: Context): View = when (kind) {
        0, 1 -> ProgressBar(context)
        2 -> ProgressBar(context)
        3 -> ProgressBar(context)
        4 -> ProgressBar(context)
        else -> StyledPlayerView(context, null, 0)
    }
}
