/*
 * Reads the single required hashTag string from a navigation Bundle into a NavArgs object,
 * rejecting a missing or null value.
 */
package app.ui.listeners2

import android.os.Bundle
import androidx.navigation.NavArgs

data class HashTagQuestionListFragmentArgs(val hashTag: String) : NavArgs {

  companion object {
    /**
     * Builds [HashTagQuestionListFragmentArgs] from a [Bundle]
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): HashTagQuestionListFragmentArgs {
      // Sets the class loader before any lookup so the Bundle can unparcel its contents with this
      // app's classes.
      bundle.classLoader = HashTagQuestionListFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("hashTag")) {
        throw IllegalArgumentException("Required argument \"hashTag\" is missing and does not have an android:defaultValue")
      }
      val argHashTag = bundle.getString("hashTag") ?: throw IllegalArgumentException("Argument \"hashTag\" is marked as non-null but was passed a null value.")

      return HashTagQuestionListFragmentArgs(argHashTag)
    }
  }
}
