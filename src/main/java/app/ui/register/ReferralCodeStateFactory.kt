package app.ui.register

import com.facebook.CallbackManager

/**
 * Returns a new Facebook callback manager on every call. The shared instance has no fields, so reusing it is
 * harmless.
 */
internal class ReferralCodeStateFactory : () -> CallbackManager {

    companion object {
        @JvmField
        val instance = ReferralCodeStateFactory()
    }

    override operator fun invoke(): CallbackManager {
        return CallbackManager.Factory.create()
    }
}
