/*
 * Parses the name step's required-field keys and campaign id from a navigation Bundle, with the
 * same fields and checks as ProUserGenderFragmentArgs.
 */
package app.ui.listeners2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProUserNameFragmentArgs(val requiredFieldKeys: Array<String>, val campaignId: Int) : NavArgs {

  companion object {
    /**
     * Builds [ProUserNameFragmentArgs] from a [Bundle]
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProUserNameFragmentArgs {
      if (!bundle.run { classLoader = ProUserNameFragmentArgs::class.java.classLoader; containsKey("requiredFieldKeys") }) {
        throw IllegalArgumentException("Required argument \"requiredFieldKeys\" is missing and does not have an android:defaultValue")
      }
      // getStringArray returns null both for an explicit null and for a value of another type, so
      // both cases reach the error below.
      val argRequiredFieldKeys = bundle.getStringArray("requiredFieldKeys")
      if (argRequiredFieldKeys == null) {
        throw IllegalArgumentException("Argument \"requiredFieldKeys\" is marked as non-null but was passed a null value.")
      }
      // Only presence is checked here; getInt yields 0 for a value of another type.
      if (!bundle.containsKey("campaignId")) {
        throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
      }

      return ProUserNameFragmentArgs(argRequiredFieldKeys, bundle.getInt("campaignId"))
    }
  }
}
