package com.obvadex.ui.main.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.key
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import androidx.compose.runtime.currentComposer
import ui.notification.LambdaDispatcher
import app.viewmodel.FriendViewModel
import com.obvadex.R
import com.obvadex.core.repository.UserRepository
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import retrofit2.Response
import java.io.IOException
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Surface
import androidx.compose.foundation.isSystemInDarkTheme
import app.theme.AppTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import android.view.View
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.pojo.result.Result
import localization.localize

/**
 * Profile screen of the user that [args] names, or of the signed-in user when it gives null. The
 * user is loaded with GET users/{username} and handed to [profile]; the header (LambdaDispatcher
 * mode 2) shows it, its first button calls [onProfile], the top bar's settings action opens the settings
 * (both on the own profile only).
 */
@Composable
fun Profile(
    friendViewModel: FriendViewModel,
    viewLifecycleOwner: LifecycleOwner,
    args: () -> String?,
    profile: (GeneralGetResponse<UserProfileData>?) -> Unit,
    onProfile: () -> Unit,
) {
    val own = friendViewModel.profile.observeAsState().value
    val username = args() ?: own?.userName
    val loaded = remember(username) { mutableStateOf<UserProfileData?>(null) }
    // the message of a failed load (R.string ids), shown in place of the header; on the own profile, whose
    // header the signed-in user's data fills, in place of the counts that the load did not bring
    val failed = remember(username) { mutableStateOf<List<Int>?>(null) }
    LaunchedEffect(username) {
        if (username != null) {
            UserRepository[username, object : MyCallback<GeneralGetResponse<UserProfileData>> {
                override fun success(response: Response<GeneralGetResponse<UserProfileData>>) {
                    loaded.value = response.body()?.data
                    profile(response.body())
                }

                override fun clientError(response: Response<*>) { failed.value = listOf(R.string.entity_not_found) }
                override fun serverError(response: Response<*>) { failed.value = listOf(R.string.messageGeneralServerError) }
                override fun networkError(e: IOException) {
                    failed.value = listOf(R.string.alert_title_no_connection, R.string.alert_message_check_connection)
                }
                override fun unexpectedError(t: Throwable) { failed.value = listOf(R.string.messageGeneralServerError) }
            }]
        }
    }
    val view = LocalView.current
    // another user's profile shows only that user, and only the signed-in user's header edits the profile
    // and opens the settings
    val isOwn = username == own?.userName
    val shown = if (isOwn) loaded.value ?: own else loaded.value
    // the screen takes the system's light or dark colours, below the header too
    AppTheme(isSystemInDarkTheme()) { Surface(Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
    failed.value?.takeIf { shown == null }?.let { ProfileFailure(it) }
    if (shown != null) {
        // the header's first button edits the profile, the second opens the followers (F9, with the
        // user and the list, which the follow sheet requires)
        // the header keeps its full height; the counts and the questions follow it as the screen scrolls
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Box(Modifier.height(420.dp)) {
                // keyed by the user, so the header is composed anew when another user's profile replaces the own one
                key(shown.userName) {
                    LambdaDispatcher({ view.findNavController().navigate(R.id.my_setting_fragment) }.takeIf { isOwn } ?: Unit, shown, onProfile.takeIf { isOwn } ?: Unit,
                        { openFollows(view, shown, FollowListType.FOLLOWER) }, 2).invoke(currentComposer, 0)
                }
            }
            failed.value?.let { ProfileFailure(it) } ?: ProfileCounts(shown) { openFollows(view, shown, it) }
            ProfileQuestions(shown.userName)
        }
    }
    } }
}

/** The followers/following sheet (F9) of [user], on the page of [type]. */
private fun openFollows(view: View, user: UserProfileData, type: FollowListType) {
    view.findNavController().navigate(R.id.action_navigation_profile_to_navigation_social_activities,
        bundleOf("username" to user.userName, "type" to type))
}

/** The message of a failed load, from its R.string ids. */
@Composable
private fun ProfileFailure(ids: List<Int>) {
    Text(ids.map { stringResource(it) }.joinToString(". "), Modifier.padding(16.dp), style = MaterialTheme.typography.body1)
}

/** The user's counts: questions, followers and following (the last two open their lists). */
@Composable
private fun ProfileCounts(user: UserProfileData, onFollows: (FollowListType) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        Text(stringResource(R.string.question_count, (user.numberOfQuestions ?: 0).toString()))
        Text("${user.numberOfFollowers ?: 0} " + stringResource(R.string.follow_tab_followers),
            Modifier.clickable { onFollows(FollowListType.FOLLOWER) })
        Text("${user.numberOfFollowing ?: 0} " + stringResource(R.string.follow_tab_following),
            Modifier.clickable { onFollows(FollowListType.FOLLOWING) })
    }
}

/** The user's own questions (GET users/{name}/questions), newest first, by title. */
@Composable
private fun ProfileQuestions(username: String?) {
    val result = remember(username) { UserRepository.fetchQuestions(username, null, 20) }
    val questions = (result.observeAsState().value as? Result.Success<List<Question>?>)?.data
    val locale = LocaleManager.getLocale(LocalView.current.context)
    questions.orEmpty().forEach { question ->
        Text((question.titles ?: emptyMap()).localize(false, locale), Modifier.padding(16.dp, 8.dp),
            style = MaterialTheme.typography.body1)
        Divider()
    }
}
