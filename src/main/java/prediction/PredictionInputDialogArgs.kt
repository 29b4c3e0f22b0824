/*
 * Carries the navigation argument for the prediction input dialog, a single non-null
 * DisplayQuestion. fromBundle sets the bundle's class loader, then reads the "question" key. It
 * throws rather than returning when the key is absent, the stored value is null, or
 * DisplayQuestion implements neither Parcelable nor Serializable.
 */
package prediction

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.obvadex.ui.main.explore.DisplayQuestion
import java.io.Serializable

public data class PredictionInputDialogArgs(
    public val question: DisplayQuestion
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PredictionInputDialogArgs {
            // This is set before any read, so a parcelled DisplayQuestion can be unmarshalled with
            // this class's loader.
            bundle.classLoader = PredictionInputDialogArgs::class.java.classLoader
            val __question : DisplayQuestion?
            if (bundle.containsKey("question")) {
                // The test is on the declared class, not on the stored value, so its outcome is
                // the same on every call.
                if (Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java) ||
                    Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                    __question = bundle.get("question") as DisplayQuestion?
                } else {
                    throw UnsupportedOperationException(DisplayQuestion::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds null is rejected the same way as a missing key.
                if (__question == null) {
                    throw IllegalArgumentException(
                            "Argument \"question\" is marked as non-null but was passed a null value.")
                }

            } else {
                throw IllegalArgumentException("Required argument \"question\" is missing and does not have an android:defaultValue")
            }

            return PredictionInputDialogArgs(__question)
        }
    }
}
