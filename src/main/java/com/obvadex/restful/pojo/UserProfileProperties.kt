/*
 * Carries extra profile data decoded from JSON: referral quotas, an optional referral program, and
 * new email, phone and WhatsApp values. It passes between Android components as a Parcelable. The
 * parcel nests a whole ReferralProgram after a presence marker, so this class's write and read
 * order must stay in step with ReferralProgram's own. The two WhatsApp fields have no defaults, so
 * Kotlin callers must pass them explicitly.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserProfileProperties(
        @JsonProperty("referrals_quota") val referralsQuota: Int? = null,
        @JsonProperty("referral_program") @JvmField val referralProgram: ReferralProgram? = null,
        @JsonProperty("new_email") @JvmField val newEmail: String? = null,
        @JsonProperty("new_phone") @JvmField val newPhone: String? = null,
        @JsonProperty("referrals_total_quota") val referralsTotalQuota: Int? = null,
        @JsonProperty("new_whatsapp_confirmation_token") val newWhatsappConfirmationToken: String?,
        @JsonProperty("new_whatsapp_token_created_at") val newWhatsappTokenCreatedAt: String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val referralsQuota = this.referralsQuota
        // Nullable ints use a 0/1 marker before the value: a quota of 5 writes 1 then 5, and null
        // writes only 0.
        if (referralsQuota == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(referralsQuota)
        }
        val referralProgram = this.referralProgram
        if (referralProgram == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested program writes its fields inline in this same parcel rather than as a
            // separate parcelable object.
            referralProgram.writeToParcel(parcel, flags)
        }
        // writeString accepts null and readString returns it, so strings need no marker.
        parcel.writeString(newEmail)
        parcel.writeString(newPhone)
        val referralsTotalQuota = this.referralsTotalQuota
        if (referralsTotalQuota == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(referralsTotalQuota)
        }
        parcel.writeString(newWhatsappConfirmationToken)
        parcel.writeString(newWhatsappTokenCreatedAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfileProperties> {
            override fun createFromParcel(parcel: Parcel): UserProfileProperties? {
                // Reads in write order, and ReferralProgram.CREATOR is called directly so it
                // consumes exactly the bytes the nested writeToParcel added.
                return UserProfileProperties(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else ReferralProgram.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<UserProfileProperties?> = arrayOfNulls(size)
        }
    }
}
