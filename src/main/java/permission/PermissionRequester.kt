package permission

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

/** Asks for several permissions at once through [launcher]; [callback] gets the result map. */
class PermissionRequester(val permissionStates: List<PermissionState>) {
    /** The states not granted, recomputed when a status changes. */
    val revokedPermissions: State<List<PermissionState>> = derivedStateOf {
        permissionStates.filter { it.statusState.value != PermissionStatuses.Granted }
    }
    var launcher: ActivityResultLauncher<Array<String>>? = null
    var callback: ((Map<String, Boolean>) -> Unit)? = null
}
