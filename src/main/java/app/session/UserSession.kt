package app.session

import app.user.UserProfile
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The signed-in user's profile as last fetched (GET me); null until the first fetch or after
 * clearing.
 */
class UserSession {
    val stateFlow = MutableStateFlow<UserProfile?>(null)
}
