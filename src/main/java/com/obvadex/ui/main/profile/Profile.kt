package com.obvadex.ui.main.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import androidx.compose.runtime.currentComposer
import androidx.fragment.app.findFragment
import app.question.callbacks.NavigationActionHandler
import ui.notification.LambdaDispatcher
import app.viewmodel.FriendViewModel
import com.obvadex.R
import com.obvadex.core.repository.UserRepository
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import retrofit2.Response
import java.io.IOException

/**
 * Profile screen of the user that [args] names, or of the signed-in user when it gives null. The
 * user is loaded with GET users/{username} and handed to [profile]; the header (LambdaDispatcher
 * mode 2) shows it, its first button calls [onProfile], the top bar's settings action opens the settings.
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
    LaunchedEffect(username) {
        if (username != null) {
            UserRepository[username, object : MyCallback<GeneralGetResponse<UserProfileData>> {
                override fun success(response: Response<GeneralGetResponse<UserProfileData>>) {
                    loaded.value = response.body()?.data
                    profile(response.body())
                }

                override fun serverError(response: Response<*>) {}
                override fun networkError(e: IOException) {}
                override fun unexpectedError(t: Throwable) {}
            }]
        }
    }
    val view = LocalView.current
    val shown = loaded.value ?: own
    if (shown != null) {
        // the header's first button edits the profile, the second opens the followers (kind 4)
        val social = NavigationActionHandler(0, view.findFragment<ProfileFragment>(), ProfileFragment::class.java,
            "navigateToSocialActivities", "navigateToSocialActivities()V", 0, 4)
        LambdaDispatcher({ view.findNavController().navigate(R.id.my_setting_fragment) }, shown, onProfile,
            { social() }, 2).invoke(currentComposer, 0)
    }
}
