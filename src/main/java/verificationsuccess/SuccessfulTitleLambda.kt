package verificationsuccess

import androidx.compose.runtime.Composable

/** The success screen's top bar carries no title text. */
object SuccessfulTitleLambda {
    val TITLE: @Composable () -> Unit = {}
}
