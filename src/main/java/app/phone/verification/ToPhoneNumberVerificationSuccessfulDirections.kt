/*
 * Navigation directions to the verification-successful destination that carry the navigation
 * strategy as their one argument. arguments builds a new Bundle on each read under the key
 * navigationStrategy, choosing putParcelable or putSerializable by whether the strategy class
 * implements Parcelable or Serializable, and throws UnsupportedOperationException if it implements
 * neither. Equality and hash rest on the strategy alone.
 */
package app.phone.verification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import java.io.Serializable

class ToPhoneNumberVerificationSuccessfulDirections(
    private val navigationStrategy: PhoneNumberVerificationNavigationStrategy
) : NavDirections {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ToPhoneNumberVerificationSuccessfulDirections) return false
        return  navigationStrategy == other.navigationStrategy
    }

    override val actionId: Int = R.id.toPhoneNumberVerificationSuccessfulFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, not the instance, so every strategy value takes
            // the same branch; Parcelable wins when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
                val parcelable = this.navigationStrategy as Parcelable
                result.putParcelable("navigationStrategy", parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
                val serializable = this.navigationStrategy as Serializable
                result.putSerializable("navigationStrategy", serializable)
            } else {
                throw UnsupportedOperationException(PhoneNumberVerificationNavigationStrategy::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun hashCode(): Int {
        return navigationStrategy.hashCode()
    }

    override fun toString(): String {
        return "ToPhoneNumberVerificationSuccessfulFragment(navigationStrategy=$navigationStrategy)"
    }
}
