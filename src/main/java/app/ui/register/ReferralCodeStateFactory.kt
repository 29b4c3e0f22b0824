package app.ui.register

/**
 * Returns a new dispatcher on every call. The shared instance has no fields, so reusing it is
 * harmless.
 */
internal class ReferralCodeStateFactory : () -> ActivityResultDispatcher {

    companion object {
        @JvmField
        val instance = ReferralCodeStateFactory()
    }

    override operator fun invoke(): ActivityResultDispatcher {
        return ActivityResultDispatcher();
    }
}
