/*
 * Holds the single required navigation argument, a DisplayQuestion, and rebuilds it from a Bundle
 * under the key "question". fromBundle throws IllegalArgumentException if the key is absent or
 * maps to null.
 */
package ui.notification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.obvadex.ui.main.explore.DisplayQuestion
import java.io.Serializable

data class SingleQuestionFragmentArgs(
    val question: DisplayQuestion,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingleQuestionFragmentArgs {
            // The class loader is set before any read, so a stored Parcelable or Serializable
            // value can be resolved to its app class.
            bundle.classLoader = SingleQuestionFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("question")) {
                throw IllegalArgumentException("Required argument \"question\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java) &&
                !Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)
            ) {
                throw UnsupportedOperationException(
                    DisplayQuestion::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A value of another type fails this cast rather than reaching the null check.
            val question = bundle.get("question") as DisplayQuestion?
                ?: throw IllegalArgumentException("Argument \"question\" is marked as non-null but was passed a null value.")
            return SingleQuestionFragmentArgs(
                question
            )
        }
    }
}
