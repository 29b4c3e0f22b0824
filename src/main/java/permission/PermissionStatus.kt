package permission

/** Whether a runtime permission is held; a denial says if a rationale should come first. */
sealed interface PermissionStatus

object PermissionStatuses {
    data object Granted : PermissionStatus
}

data class RationaleDenied(val shouldShowRationale: Boolean) : PermissionStatus
