/*
 * Extracts the required SponsoredInfoItem under the key info from a navigation Bundle, throwing
 * when the key is absent or maps to null.
 */
package app.ui.listeners2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.obvadex.ui.common.item.SponsoredInfoItem
import java.io.Serializable

data class SponsoredDetailsFragmentArgs(val info: SponsoredInfoItem) : NavArgs {

  companion object {
    /**
     * Builds [SponsoredDetailsFragmentArgs] from a [Bundle]
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): SponsoredDetailsFragmentArgs {
      bundle.setClassLoader(SponsoredDetailsFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("info")) {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      val argInfo: SponsoredInfoItem?
      if (Parcelable::class.java.isAssignableFrom(SponsoredInfoItem::class.java) || Serializable::class.java.isAssignableFrom(SponsoredInfoItem::class.java)) {
        // A value of another type under info makes this cast throw ClassCastException.
        argInfo = bundle.get("info") as SponsoredInfoItem?
      }
      else  {
        throw UnsupportedOperationException(SponsoredInfoItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (argInfo == null) {
        throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
      }

      return SponsoredDetailsFragmentArgs(argInfo)
    }
  }
}
