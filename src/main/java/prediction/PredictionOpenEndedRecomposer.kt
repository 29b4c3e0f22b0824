/*
 * Adapts a fixed set of prediction-card settings into a composable function object that passes
 * them all on to PredictionOpenEndedView each time it is invoked. Two values change name on the
 * way: primaryEnabled becomes isEnabled and actionEnabled becomes isCollapsible.
 */
package prediction

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PredictionOpenEndedRecomposer(
    private val modifier: Modifier,
    private val titleText: CharSequence,
    private val showActionButton: Boolean,
    private val showPrimaryButton: Boolean,
    private val showSubtitle: Boolean,
    private val subtitleText: CharSequence,
    private val primaryEnabled: Boolean,
    private val actionEnabled: Boolean,
    private val footerText: CharSequence,
    private val showFooter: Boolean,
    private val onPrimaryClick: () -> Unit,
    private val onActionClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every field is forwarded unchanged, so any new view parameter has to be added both to
        // this constructor and to this call.
        PredictionOpenEndedView(
            modifier = modifier,
            titleText = titleText,
            showActionButton = showActionButton,
            showPrimaryButton = showPrimaryButton,
            showSubtitle = showSubtitle,
            subtitleText = subtitleText,
            isEnabled = primaryEnabled,
            isCollapsible = actionEnabled,
            footerText = footerText,
            showFooter = showFooter,
            onPrimaryClick = onPrimaryClick,
            onActionClick = onActionClick
        )
    }
}
