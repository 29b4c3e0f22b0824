/*
 * Function object that answers one query about a PermissionRequester, chosen by kind: 0 whether
 * every permission is granted or none is revoked, 1 the states not yet granted, 2 whether any
 * denied permission should show a rationale, and any other value launches the request for all
 * permissions.
 */
package permission

class PermissionLambda(val controller: PermissionRequester, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return controller.permissionStates.all { it.statusState.value == PermissionStatuses.Granted } ||
                controller.revokedPermissions.value.isEmpty()

            1 -> return controller.permissionStates.filter { it.statusState.value != PermissionStatuses.Granted }

            2 -> return controller.permissionStates.any {
                when (val status = it.statusState.value) {
                    PermissionStatuses.Granted -> false
                    is RationaleDenied -> status.shouldShowRationale
                }
            }

            else -> return controller.launcher?.launch(
                controller.permissionStates.map { it.permission }.toTypedArray()
            ) ?: throw IllegalStateException("ActivityResultLauncher cannot be null")

        }
    }
}
