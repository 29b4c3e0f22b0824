/*
 * Function object whose behaviour is fixed by kind: the launcher constructor sets 0, which returns
 * a DisposableEffectHandle for state, and the state-only constructor sets 1, which re-reads the
 * permission status.
 */
package permission

import androidx.activity.compose.ManagedActivityResultLauncher
import ui.phonenumber.views.DisposableEffectHandle

class PermissionEffectLambda private constructor(val state: PermissionState, val kind: Int) : (Any?) -> Any? {
    constructor(
        state: PermissionState,
        launcher: ManagedActivityResultLauncher<String, Boolean>,
    ) : this(state, 0)

    constructor(state: PermissionState) : this(state, 1)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return DisposableEffectHandle(state, 2)
            else -> {
                // Refresh the status after the permission request returned
                state.statusState.value = state.checkStatus()
                return Unit
            }
        }
    }
}
