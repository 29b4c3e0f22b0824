/*
 * Shows a decorative bar spectrum that fills the available height less 12dp above and below.
 * BoxWithConstraints is used so SpectrumBoxContent can count and size its bars from the measured
 * space, and fillFraction sets how much of the width is highlighted.
 */
package app.explore.mediainput

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun FakeSoundSpectrumView(
    modifier: Modifier,
    fillFraction: Float,
    barWidth: Dp = 2.dp,
    barSpacing: Dp = 5.dp,
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxHeight()
            .padding(vertical = 12.dp),
        content = {
            SpectrumBoxContent(
                boxScope = this,
                barSpacing = barSpacing,
                barWidth = barWidth,
                fillFraction = fillFraction
            )
        }
    )
}
