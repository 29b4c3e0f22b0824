/*
 * NavDirections with a fixed action id that packs the navigation strategy into a new Bundle under
 * "navigationStrategy" on every read of arguments.
 */
package phonenumber.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import java.io.Serializable

data class ToUpdatePhoneNumberFragment(val navigationStrategy: PhoneNumberVerificationNavigationStrategy) : NavDirections {
  // navigation action id
  override val actionId: Int
    get() = 2131362792

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Because the check depends only on the declared class, either every read of arguments
      // succeeds or every read throws UnsupportedOperationException. An enum class passes, since
      // it is Serializable.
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
