/*
 * Describes navigation to the register phone verify destination and carries one navigation
 * strategy as its only argument. Equality and hashing use that strategy alone. The arguments
 * getter builds a new Bundle on each read and stores the strategy under the key
 * "navigationStrategy", so the receiving screen must read it under that same key.
 */
package phonenumber

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import java.io.Serializable

class ToRegisterPhoneVerifyFragmentDirections(
    val navigationStrategy: PhoneNumberVerificationNavigationStrategy,
) : NavDirections {
    override fun equals(other: Any?): Boolean {
        return if (other is ToRegisterPhoneVerifyFragmentDirections) {
            navigationStrategy == other.navigationStrategy
        } else {
            false
        }
    }

    override fun hashCode(): Int = navigationStrategy.hashCode()

    override fun toString(): String = "ToRegisterPhoneVerifyFragment(navigationStrategy=$navigationStrategy)"

    override val actionId: Int
        get() = R.id.to_register_phone_verify_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared strategy class, not on the instance, so every call
            // takes the same branch, and Parcelable is tried before Serializable.
            if (Parcelable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
                result.putParcelable("navigationStrategy", this.navigationStrategy as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
                result.putSerializable("navigationStrategy", this.navigationStrategy as Serializable)
            } else {
                // Reached when the strategy class is neither Parcelable nor Serializable, and the
                // exception is raised when the arguments are read, not when the object is built.
                throw
                    UnsupportedOperationException(PhoneNumberVerificationNavigationStrategy::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
