/*
 * NavDirections with a fixed action id whose arguments put the navigation strategy into a Bundle
 * under the key "navigationStrategy", storing it as Parcelable or Serializable depending on the
 * strategy's class.
 */
package phonenumber.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import java.io.Serializable

data class ToRegisterPhoneNumberFragment(val navigationStrategy: PhoneNumberVerificationNavigationStrategy) : NavDirections {
  // navigation action id
  override val actionId: Int
    get() = 2131362789

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test checks the declared class, not the instance, so Parcelable wins when both apply,
      // and an enum strategy, being Serializable, takes the second branch.
      if (Parcelable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
        result.putParcelable("navigationStrategy", navigationStrategy as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
        result.putSerializable("navigationStrategy", navigationStrategy as Serializable)
      } else {
        throw UnsupportedOperationException(PhoneNumberVerificationNavigationStrategy::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
