/*
 * Draws a static placeholder row built only from spacers, with no text or data. One shared
 * instance is kept in the companion.
 */
package ui.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors

// Loading placeholder row: a round avatar next to three text bars.
class NotificationSkeletonLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.Top) {
            // The avatar is a 40dp circle inside 8dp padding, so it takes 56dp each way. The 1dp
            // border uses the same CircleShape, so the outline matches the fill.
            Spacer(
                Modifier
                    .padding(8.dp)
                    .size(40.dp)
                    .background(AppColors.placeholder, CircleShape)
                    .border(1.dp, AppColors.placeholderBorder, CircleShape)
                    .clip(CircleShape)
            )
            // The column is 16+4+16+4+16 = 56dp tall, plus 8dp padding above and below, giving
            // 72dp. That makes it the taller child, and with Alignment.Top the avatar sits at the
            // top.
            Column(Modifier.padding(8.dp), horizontalAlignment = Alignment.Start) {
                // RoundedCornerShape(25) rounds by 25 percent of the shorter side, so each 16dp
                // bar gets 4dp corners.
                Spacer(
                    Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .background(AppColors.placeholder, RoundedCornerShape(25))
                )
                Spacer(Modifier.height(4.dp))
                // The three bars span 100%, 40% and 70% of the column width, which gives uneven
                // line lengths.
                Spacer(
                    Modifier
                        .height(16.dp)
                        .fillMaxWidth(0.4f)
                        .background(AppColors.placeholder, RoundedCornerShape(25))
                )
                Spacer(Modifier.height(4.dp))
                Spacer(
                    Modifier
                        .height(16.dp)
                        .fillMaxWidth(0.7f)
                        .background(AppColors.placeholder, RoundedCornerShape(25))
                )
            }
        }
    }

    companion object {
        val instance = NotificationSkeletonLambda()
    }
}
