/*
 * Builds NavDirections for the navigation actions that leave the profile edit screen. The private
 * constructor leaves the companion functions as the only entry point. Most of them delegate to
 * imported direction classes. The two actions that carry a
 * PhoneNumberVerificationNavigationStrategy use the data classes below, whose arguments getters
 * pack the strategy into a Bundle.
 */
package com.obvadex.ui.dialogFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import app.binding.PhoneNumberFlowSelectionDirections
import app.binding.ReferralCodeDirections
import app.binding.ToCommonWebDirections
import app.binding.ToHomeDirections
import java.io.Serializable

class EditProfileFragmentDirections private constructor() {
    companion object {
        fun actionEditProfileFragmentToRegisterPhoneVerifyFragment(
            navigationStrategy: PhoneNumberVerificationNavigationStrategy,
        ): NavDirections =
            ActionEditProfileFragmentToRegisterPhoneVerifyFragment(navigationStrategy)

        fun actionToCommonWebFragment(
            title: String,
            url: String,
        ): NavDirections = ToCommonWebDirections(title, url)

        /**
         * Both parameters default to null, so actionToHome() navigates with neither id.
         */
        fun actionToHome(
            campaignId: String? = null,
            inviteToken: String? = null,
        ): NavDirections = ToHomeDirections(campaignId, inviteToken)

        fun actionToPhoneNumberFlowSelectionFragment(
            type: Int,
        ): NavDirections = PhoneNumberFlowSelectionDirections(type)

        fun actionToReferralCodeFragment(
            type: Int,
        ): NavDirections = ReferralCodeDirections(type)

        /**
         * ActionOnlyNavDirections carries an empty arguments Bundle, so this action passes
         * nothing.
         */
        fun actionToSignInMenuFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_toSignInMenuFragment)

        fun toUpdatePhoneNumberFragment(
            navigationStrategy: PhoneNumberVerificationNavigationStrategy,
        ): NavDirections = ToUpdatePhoneNumberFragment(navigationStrategy)
    }

    /**
     * As a data class, two instances holding equal strategies compare equal.
     */
    data class ActionEditProfileFragmentToRegisterPhoneVerifyFragment(
        val navigationStrategy: PhoneNumberVerificationNavigationStrategy
    ) : NavDirections {
        override val actionId: Int = R.id.action_editProfileFragment_to_registerPhoneVerifyFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, with the strategy stored under
                // the "navigationStrategy" key.
                val result = Bundle()
                // The type test runs at runtime on the declared class. Parcelable is checked
                // first, so a strategy type implementing both interfaces is stored with
                // putParcelable.
                if (Parcelable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
                    result.putParcelable("navigationStrategy", this.navigationStrategy as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
                    result.putSerializable("navigationStrategy", this.navigationStrategy as Serializable)
                } else {
                    // When neither interface applies, every read of arguments throws
                    // UnsupportedOperationException instead of returning a Bundle.
                    throw UnsupportedOperationException(PhoneNumberVerificationNavigationStrategy::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Packs its argument exactly like ActionEditProfileFragmentToRegisterPhoneVerifyFragment and
     * differs only in the action id.
     */
    data class ToUpdatePhoneNumberFragment(
        val navigationStrategy: PhoneNumberVerificationNavigationStrategy
    ) : NavDirections {
        override val actionId: Int = R.id.toUpdatePhoneNumberFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
                    result.putParcelable("navigationStrategy", this.navigationStrategy as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
                    result.putSerializable("navigationStrategy", this.navigationStrategy as Serializable)
                } else {
                    throw UnsupportedOperationException(PhoneNumberVerificationNavigationStrategy::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
