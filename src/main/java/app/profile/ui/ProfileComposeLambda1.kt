package app.profile.ui

import androidx.compose.runtime.Composable

// Empty title of the profile top bar.
internal val ProfileComposeLambda1: (@Composable () -> Unit) = {}
