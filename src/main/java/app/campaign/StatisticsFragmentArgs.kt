/*
 * Rebuilds the single required question argument of the statistics screen from a Bundle. It throws
 * IllegalArgumentException if Question is absent or null, and UnsupportedOperationException if
 * DisplayQuestion is neither Parcelable nor Serializable.
 */
package app.campaign

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.obvadex.ui.main.explore.DisplayQuestion
import java.io.Serializable

data class StatisticsFragmentArgs(

    val Question: DisplayQuestion
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StatisticsFragmentArgs {
            bundle.setClassLoader(StatisticsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("Question")) {
                throw IllegalArgumentException("Required argument \"Question\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java) &&
                !Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                throw UnsupportedOperationException(DisplayQuestion::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // bundle.get returns an untyped value. A null value reaches the elvis and throws
            // IllegalArgumentException, while a value of another type throws ClassCastException at
            // the cast.
            val question = bundle.get("Question") as DisplayQuestion?
                ?: throw IllegalArgumentException("Argument \"Question\" is marked as non-null but was passed a null value.")
            return StatisticsFragmentArgs(question)
        }
    }
}
