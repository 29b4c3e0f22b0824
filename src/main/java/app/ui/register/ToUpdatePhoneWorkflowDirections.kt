/*
 * Navigation directions for the update-phone workflow action, holding one navigation strategy that
 * is put into the bundle under "navigationStrategy". Two instances are equal when their strategies
 * are equal.
 */
package app.ui.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import java.io.Serializable

class ToUpdatePhoneWorkflowDirections(val navigationStrategy: PhoneNumberVerificationNavigationStrategy) : NavDirections {
    override val actionId: Int
        get() = R.id.to_updatePhoneWorkflow

    override val arguments: Bundle
        get() {
        val result = Bundle()

        // The branch depends only on the strategy type, so it is the same on every call; the value
        // is stored as Parcelable if the type allows it, else as Serializable, else reading
        // arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
            result.putParcelable("navigationStrategy", this.navigationStrategy as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhoneNumberVerificationNavigationStrategy::class.java)) {
            result.putSerializable(
                "navigationStrategy", this.navigationStrategy as Serializable,
            )
        } else
            throw UnsupportedOperationException(PhoneNumberVerificationNavigationStrategy::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToUpdatePhoneWorkflowDirections) return false
        return this.navigationStrategy == other.navigationStrategy
    }

    override fun hashCode(): Int = navigationStrategy.hashCode()

    override fun toString(): String = "ToPhoneNumberVerificationSuccessfulFragmentUpdatePhoneWorkflow(navigationStrategy=${this.navigationStrategy})"
}
