/*
 * Navigation action toward the WhatsApp verification destination, which packs its one argument, a
 * PhoneNumberVerificationNavigationStrategy, into a new Bundle under the key navigationStrategy
 * each time arguments is read.
 */
package app.phonenumber

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import java.io.Serializable

data class ToRegisterPhoneNumberVerificationWhatsappFragment(val navigationStrategy: PhoneNumberVerificationNavigationStrategy) : NavDirections {
    override val actionId: Int
        get() = R.id.toRegisterPhoneNumberVerificationWhatsappFragment

    override val arguments: Bundle
        get() {
        val result = Bundle()
        // The branch depends only on the declared strategy type and not on the runtime value, so
        // every read takes the same branch, and Parcelable is tried before Serializable.
        if (Parcelable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
            result.putParcelable("navigationStrategy", this.navigationStrategy as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
            result.putSerializable("navigationStrategy", this.navigationStrategy as Serializable)
        } else {
            // Enums implement Serializable, so an enum strategy takes the branch above, and this
            // throw is reached only for a type that is neither Parcelable nor Serializable, on
            // every read of arguments.
            throw UnsupportedOperationException(PhoneNumberVerificationNavigationStrategy::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
