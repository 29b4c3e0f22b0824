/*
 * Fills the available space inside a ConstraintLayout, applying the incoming padding first and
 * then 16dp inside it. Within that layout it runs a ProfileScreenLambda built from the layout
 * scope, an empty callback, 2 and contentLambda.
 */
package verificationsuccess

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.follow.ProfileScreenLambda

class ConstraintLayoutContent(
    val contentLambda: () -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(_padding: PaddingValues) {
        val content = contentLambda
        val padding = _padding

        val modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(16.dp)

        ConstraintLayout(modifier = modifier) {
            // The trailing () invokes the lambda at once within this ConstraintLayout scope.
            ProfileScreenLambda(this, {}, 2, content)()
        }
    }
}
