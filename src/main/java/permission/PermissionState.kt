/*
 * Holds one runtime permission's status as Compose state, computed at construction from
 * checkSelfPermission and, when the permission is not granted, the activity's rationale flag.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionState(
    val permission: String,
    val context: Context,
    val activity: Activity
) {
    /**
     * Not updated by itself; callers must assign checkStatus() again after a request returns.
     */
    val statusState: MutableState<PermissionStatus> = mutableStateOf(checkStatus())

    fun checkStatus(): PermissionStatus {
        return if (ContextCompat.checkSelfPermission(context, permission) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            PermissionStatuses.Granted
        } else {
            RationaleDenied(
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            )
        }
    }
}
