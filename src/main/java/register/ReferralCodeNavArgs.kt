package register

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the referral-code screen; type 0 or 2 means the screen is part of sign-up.
 */
data class ReferralCodeNavArgs(val type: Int) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReferralCodeNavArgs {
            bundle.classLoader = ReferralCodeNavArgs::class.java.classLoader
            require(bundle.containsKey("type")) { "Required argument \"type\" is missing and does not have an android:defaultValue" }
            return ReferralCodeNavArgs(bundle.getInt("type"))
        }
    }
}
