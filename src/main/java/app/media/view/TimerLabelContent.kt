/*
 * Renders elapsed time as bold white HH:MM:SS text with 10 dp of side padding, taking the values
 * from three integer references.
 */
package app.media.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref

internal class TimerLabelContent(
    private val hours: Ref.IntRef,
    private val minutes: Ref.IntRef,
    private val seconds: Ref.IntRef
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The references are plain fields read at each composition, so changing them alone does not
    // recompose this text; each part is zero-padded to two digits, so 1, 5, 9 shows 01:05:09.
    Text(
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = 10.dp, vertical = 0.dp),
        text = "%02d:%02d:%02d".format(hours.element, minutes.element, seconds.element),
        color = Color.White,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
  }
}
