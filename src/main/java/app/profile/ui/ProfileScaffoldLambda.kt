/*
 * Builds composable slot lambdas for top bars and for a full scaffold. Each lambda captures its
 * click handler when created and draws only when invoked inside composition.
 */
package app.profile.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import verificationsuccess.ConstraintLayoutContent
import verificationsuccess.SuccessfulViewSingletonLambda
import com.obvadex.R

/**
 * Holds no state, and each call returns a new lambda.
 */
internal object ProfileScaffoldLambda {

    /**
     * A null onClick leaves the actions slot empty; otherwise the settings icon button calls it.
     */
    fun topBar(onClick: (() -> Unit)?): (@Composable () -> Unit) = {
        TopAppBar(
            title = ProfileComposeLambda1,
            actions = onClick?.let { ProfileTopAppBarIconLambda(it) } ?: {},
            backgroundColor = colorResource(id = R.color.profile_top_bar),
            elevation = 0.dp,
        )
    }

    /**
     * Wraps another screen's top bar and constraint-layout content, and passes onClick into that
     * content.
     */
    fun verificationSuccessfulScaffold(onClick: () -> Unit): (@Composable () -> Unit) = {
        Scaffold(
            topBar = SuccessfulViewSingletonLambda.TOP_APP_BAR_LAMBDA,
            backgroundColor = MaterialTheme.colors.background,
            content = ConstraintLayoutContent(onClick),
        )
    }

    /**
     * The title and navigation icon slots are empty (as in the phone number screens), so no back
     * button is drawn.
     */
    fun phoneNumberTopBar(onClick: () -> Unit): (@Composable () -> Unit) = {
        TopAppBar(
            title = {},
            navigationIcon = {},
            backgroundColor = MaterialTheme.colors.background,
            elevation = 0.dp,
        )
    }
}
