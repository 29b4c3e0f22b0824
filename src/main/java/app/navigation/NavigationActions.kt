package app.navigation

import androidx.navigation.NavDirections
import app.binding.ToHomeDirections

/** Navigation targets the bindings name. */
object NavigationActions {
    /** After a phone verification with no referral program to join: home, leaving the phone flow. */
    @JvmStatic
    fun afterPhoneVerify(): NavDirections = ToHomeDirections(null, null)
}
