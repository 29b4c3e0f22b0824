/*
 * Carries the two navigation arguments of the question title details screen and rebuilds them from
 * a Bundle. fromBundle checks that each required key is present, then reads the question as a
 * Parcelable or Serializable value and the color as an int. It throws IllegalArgumentException
 * when either key is missing or the question is null.
 */
package app.campaign

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.obvadex.ui.main.explore.DisplayQuestion
import java.io.Serializable

data class QuestionTitleDetailsFragmentArgs(

    val Question: DisplayQuestion,

    val Color: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionTitleDetailsFragmentArgs {
            // Setting the class loader before any read lets the bundle unmarshal the app's own
            // DisplayQuestion class.
            bundle.setClassLoader(QuestionTitleDetailsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("Question")) {
                throw IllegalArgumentException("Required argument \"Question\" is missing and does not have an android:defaultValue")
            }
            // This check depends only on the class, never on the bundle, so it gives the same
            // outcome for every call.
            if (!Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java) &&
                !Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                throw UnsupportedOperationException(DisplayQuestion::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            val question = bundle.get("Question") as DisplayQuestion?
                ?: throw IllegalArgumentException("Argument \"Question\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("Color")) {
                throw IllegalArgumentException("Required argument \"Color\" is missing and does not have an android:defaultValue")
            }
            // getInt returns 0 for a missing key, which is why the key's presence is checked
            // first.
            val color = bundle.getInt("Color")
            return QuestionTitleDetailsFragmentArgs(question, color)
        }
    }
}
