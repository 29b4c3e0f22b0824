/*
 * Renders the profile screen, which has a themed scaffold with a top bar, a circular avatar and
 * two text buttons. The stateful entry observes the view model's profile LiveData and passes each
 * value to the stateless layout. The avatar loads a remote picture when the profile has one.
 * Otherwise, including while no profile has arrived, it shows the placeholder drawable.
 */
package app.profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme as ComposeTheme
import app.viewmodel.FriendViewModel
import com.obvadex.R
import com.obvadex.restful.pojo.UserProfileData
import coil.compose.AsyncImage

@Composable
fun AvatarImage(
    modifier: Modifier,
    placeholder: Painter,
    avatarUrl: String?,
) {
    // A null profile and a profile without a picture URL both reach the local-image branch.
    if (avatarUrl != null) {
        // Remote image with the placeholder used while loading and on error.
        AsyncImage(avatarUrl, "avatar", modifier, placeholder, placeholder)
    } else {
        Image(
            painter = placeholder,
            contentDescription = "avatar",
            modifier = modifier,
        )
    }
}

@Composable
fun ProfileContentStatefulView(
    sharedUserViewModel: FriendViewModel,
    onClick: () -> Unit,
    onClick2: () -> Unit,
    onClick3: () -> Unit,
) {
    // observeAsState first reads the LiveData's current value, so userProfile stays null while the
    // LiveData holds none, and each new value recomposes the layout.
    val userProfile = sharedUserViewModel.profile.observeAsState().value
    // onClick3 is forwarded as onClick4, which drives both the avatar tap and the second text
    // button.
    ProfileContentView(
        userProfile = userProfile,
        onClick = onClick,
        onClick2 = onClick2,
        onClick4 = onClick3,
    )
}

@Composable
fun ProfileContentView(
    userProfile: UserProfileData?,
    onClick: () -> Unit,
    onClick2: () -> Unit,
    onClick4: () -> Unit,
) {
    ComposeTheme(false) {
        // onClick reaches only the top bar, where it becomes the settings action button.
        Scaffold(
            modifier = Modifier,
            topBar = ProfileScaffoldLambda.topBar(onClick = onClick),
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                Column {
                    Row {
                        // The Box above already applies the scaffold insets, so the image fills
                        // the whole 70dp circle.
                        AvatarImage(
                            modifier = Modifier
                                .size(70.dp)
                                .clip(CircleShape)
                                .clickable { onClick4() },
                            placeholder = painterResource(id = R.drawable.ic_avatar_placeholder),
                            avatarUrl = userProfile?.profilePic,
                        )
                    }
                    TextButton(onClick = onClick2, content = ProfileWhiteTextLambda)
                    TextButton(onClick = onClick4, content = ProfilePrimaryTextLambda)
                }
            }
        }
    }
}
