/*
 * Rebuilds the title and url navigation arguments from a Bundle, failing fast with
 * IllegalArgumentException when either key is absent or holds null.
 */
package app.ui.listeners2

import android.os.Bundle
import androidx.navigation.NavArgs

data class CommonWebFragmentArgs(val title: String, val url: String) : NavArgs {

  companion object {
    /**
     * Builds [CommonWebFragmentArgs] from a [Bundle]
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): CommonWebFragmentArgs {
      // Shared check for both keys, so a missing key and a key mapped to null raise distinct
      // messages.
      fun getValue(key: String): String {
        if (!bundle.containsKey(key)) {
          throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
        }
        return bundle.getString(key) ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
      }

      return CommonWebFragmentArgs(getValue("title"), getValue("url"))
    }
  }
}
