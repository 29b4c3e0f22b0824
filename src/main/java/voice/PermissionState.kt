package voice

/** Outcome of a permission request; callers branch on the declaration order. */
enum class PermissionState {
    Denied,
    Granted,
    PermanentlyDenied
}
