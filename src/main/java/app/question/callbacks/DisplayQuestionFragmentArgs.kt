/*
 * Rebuilds the question screen's navigation arguments from a Bundle; each key is read only when
 * present.
 */
package app.question.callbacks

import android.os.Bundle
import androidx.navigation.NavArgs

data class DisplayQuestionFragmentArgs(
    val hashTag: String?,
    val count: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DisplayQuestionFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.setClassLoader(DisplayQuestionFragmentArgs::class.java.classLoader)
            // A missing key yields "", while a key stored with a null value yields null, so
            // callers may see either.
            var hashTagVariable: String? = ""
            if (bundle.containsKey("hashTag")) {
                hashTagVariable = bundle.getString("hashTag")
            }
            var countVariable: String? = ""
            if (bundle.containsKey("count")) {
                countVariable = bundle.getString("count")
            }
            return DisplayQuestionFragmentArgs(hashTagVariable, countVariable)
        }
    }
}
