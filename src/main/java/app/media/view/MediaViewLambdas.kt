package app.media.view

import androidx.compose.runtime.Composable

/**
 * Object holder for lambda functions used in MediaView
 */
object MediaViewLambdas {
    /**
     * Both are empty and render nothing.
     */
    val lambda1: @Composable () -> Unit = {}
    val lambda3: @Composable () -> Unit = {}
}
