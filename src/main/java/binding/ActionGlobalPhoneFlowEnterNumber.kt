package binding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obvadex.R

/** Global action into the phone-number flow; [type] tells the flow which path it serves. */
data class ActionGlobalPhoneFlowEnterNumber(val type: Int) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_phoneNumberFlowSelection

    override val arguments: Bundle
        get() = Bundle().apply { putInt("type", type) }
}
