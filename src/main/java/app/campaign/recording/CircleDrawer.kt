/*
 * Draws a circle centred in the draw area, coloured by the dark-or-light flag given at
 * construction.
 */
package app.campaign.recording

import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.AppColors

class CircleDrawer(private val darkTheme: Boolean) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) =
        scope.drawCircle(color = if (darkTheme) AppColors.recordCircleDark else AppColors.recordCircleLight)
}
