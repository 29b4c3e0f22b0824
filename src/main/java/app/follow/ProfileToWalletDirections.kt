/*
 * Navigation action to the wallet destination that carries an optional campaign. The campaign is
 * written into the argument Bundle under the "campaign" key, and actionProfileToWallet is the
 * action id. Equality and hashing depend only on the campaign.
 */
package app.follow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.restful.pojo.Campaign
import java.io.Serializable

class ProfileToWalletDirections : NavDirections {
    val campaign: Campaign?

    constructor(campaign: Campaign?) {
        this@ProfileToWalletDirections.campaign = campaign
    }

    /**
     * A new Bundle is built on each read. The campaign is stored as Parcelable if Campaign
     * implements it, otherwise as Serializable, and a null campaign is stored as null.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Campaign::class.java)) {
            result.putParcelable("campaign", (campaign as Parcelable?) as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Campaign::class.java)) {
            result.putSerializable("campaign", campaign as Serializable?)
        }

        return result
    }

    override val actionId: Int get() {
        return R.id.actionProfileToWallet
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileToWalletDirections) return false
        if (this.campaign != other.campaign) return false
        return true
    }

    override fun toString(): String {
        return "ActionProfileToWallet(campaign=${this.campaign})"
    }

    /**
     * Matches equals: two directions with equal campaigns hash the same, and a null campaign
     * hashes to 0.
     */
    override fun hashCode(): Int {
        return this.campaign?.hashCode() ?: 0
    }
}
