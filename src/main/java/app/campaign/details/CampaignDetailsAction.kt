/*
 * A zero-argument action whose private `kind` (0 or 1) is set by the constructor used. A fragment
 * instance navigates to the phone-number flow, and a callback instance receives the stored
 * `enabled` flag.
 */
package app.campaign.details

import androidx.navigation.fragment.findNavController
import app.binding.PhoneNumberFlowSelectionDirections
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment

class CampaignDetailsAction private constructor(
    val kind: Int,
    val enabled: Boolean,
    val target: Any,
) : () -> Unit {
    constructor(fragment: CampaignDetailsFragment, enabled: Boolean) : this(
        0,
        enabled,
        fragment
    )

    constructor(callback: (Boolean) -> Unit, enabled: Boolean) : this(
        1,
        enabled,
        callback
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke() =
        when (kind) {
            0 -> (target as CampaignDetailsFragment).findNavController().navigate(
                PhoneNumberFlowSelectionDirections(
                    when (enabled) {
                        true -> 2
                        else -> 7
                    }
                )
            )

            else -> (target as (Boolean) -> Unit)(enabled)
        }
}
