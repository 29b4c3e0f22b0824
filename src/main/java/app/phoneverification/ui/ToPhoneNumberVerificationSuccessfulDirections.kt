/*
 * Navigation action to the verification-successful destination, carrying the navigation strategy
 * as its one argument. NavController reads actionId and arguments when navigating, and equality
 * and hashing follow the strategy alone.
 */
package app.phoneverification.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import java.io.Serializable

class ToPhoneNumberVerificationSuccessfulDirections(
    private val navigationStrategy: PhoneNumberVerificationNavigationStrategy
) : NavDirections {

    override val actionId: Int = R.id.to_phone_number_verification_successful

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read; nothing is cached.
            val result = Bundle()
            // The test is on the declared class, so every instance takes the same branch;
            // Parcelable wins if the type is both.
            if (Parcelable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
                result.putParcelable("navigationStrategy", this.navigationStrategy as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
                result.putSerializable("navigationStrategy", this.navigationStrategy as Serializable)
            } else {
                // Enums implement Serializable and take the branch above, so this throws only for
                // types that are neither.
                throw UnsupportedOperationException(PhoneNumberVerificationNavigationStrategy::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToPhoneNumberVerificationSuccessfulDirections) return false
        if (navigationStrategy != other.navigationStrategy) return false
        return true
    }

    override fun hashCode(): Int = navigationStrategy.hashCode()

    override fun toString(): String = "ToPhoneNumberVerificationSuccessfulFragment(navigationStrategy=${navigationStrategy})"
}
