package app.profile.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.phonenumber.verificationsuccessful.PhoneNumberVerificationSuccessfulLambdas
import app.phonenumber.verificationsuccessful.phoneNumberVerificationSuccessfulContent
import app.phonenumber.views.PhoneNumberViewLambdas
import com.obvadex.R

internal object ProfileScaffoldLambda {

    /**
     * Profile top bar with an empty title, a settings action that calls onClick, and no shadow
     * over the profile_top_bar color.
     */
    fun topBar(onClick: () -> Unit): (@Composable () -> Unit) = {
        TopAppBar(
            title = ProfileComposeLambda1,
            actions = ProfileTopAppBarIconLambda(onClick),
            backgroundColor = colorResource(id = R.color.profile_top_bar),
            elevation = 0.dp,
        )
    }

    /**
     * onClick reaches only the success content; the top bar is the shared fixed one.
     */
    fun verificationSuccessfulScaffold(onClick: () -> Unit): (@Composable () -> Unit) = {
        Scaffold(
            topBar = PhoneNumberVerificationSuccessfulLambdas.topBar,
            backgroundColor = MaterialTheme.colors.background,
            content = phoneNumberVerificationSuccessfulContent(onClick),
        )
    }

    /**
     * The navigation icon slot is empty, so no back button is drawn.
     */
    fun phoneNumberTopBar(onClick: () -> Unit): (@Composable () -> Unit) = {
        TopAppBar(
            title = PhoneNumberViewLambdas.title,
            navigationIcon = {},
            backgroundColor = MaterialTheme.colors.background,
            elevation = 0.dp,
        )
    }
}
