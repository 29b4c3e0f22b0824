/*
 * Navigation action toward R.id.toRegisterPhoneVerifyFragment, whose arguments getter builds a new
 * Bundle on each read that holds the PhoneNumberVerificationNavigationStrategy under
 * navigationStrategy.
 */
package app.phonenumber

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import java.io.Serializable

data class ToRegisterPhoneVerifyFragment(val navigationStrategy: PhoneNumberVerificationNavigationStrategy) : NavDirections {
    override val actionId: Int
        get() = R.id.toRegisterPhoneVerifyFragment

    override val arguments: Bundle
        get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
            result.putParcelable("navigationStrategy", this.navigationStrategy as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
            result.putSerializable("navigationStrategy", this.navigationStrategy as Serializable)
        } else {
            throw UnsupportedOperationException(PhoneNumberVerificationNavigationStrategy::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
