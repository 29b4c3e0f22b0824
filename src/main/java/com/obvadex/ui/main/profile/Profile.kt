package com.obvadex.ui.main.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import app.profile.ui.ProfileContentView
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
 * user is loaded with GET users/{username} and handed to [profile]; the avatar and edit buttons
 * call [onProfile], the top bar's settings action opens the settings.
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
    ProfileContentView(
        userProfile = loaded.value ?: own,
        onClick = { view.findNavController().navigate(R.id.my_setting_fragment) },
        onClick2 = onProfile,
        onClick4 = onProfile,
    )
}
