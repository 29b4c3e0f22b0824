package app.explore.campaign

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Runs a composable body with the composer and change flags of a compiled composable lambda. */
@Suppress("UNCHECKED_CAST")
fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
