/*
 * Holds a referral program's terms, read from JSON by Jackson and passed between Android
 * components as a Parcelable. Jackson maps the snake_case keys through @JsonProperty, reads fields
 * directly and skips unknown keys. writeToParcel and CREATOR.createFromParcel must agree on field
 * order. Three strings come first, then each nullable number or flag as a presence int followed by
 * its value.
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
data class ReferralProgram (
        @JsonProperty("start_date") val startDate: String? = null,
        @JsonProperty("end_date") val endDate: String? = null,
        val currency: String? = null,
        val amount: Float? = null,
        @JsonProperty("referee_amount") val refereeAmount: Float? = null,
        @JsonProperty("public") val isPublic: Boolean? = null,
        @JvmField val ended: Boolean? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(currency)
        val amount = this.amount
        // A 0 marker means null and no value follows, while 1 means a float follows, so the reader
        // can restore null exactly.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(amount)
        }
        val refereeAmount = this.refereeAmount
        if (refereeAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(refereeAmount)
        }
        val isPublic = this.isPublic
        if (isPublic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints: isPublic = false writes 1 then 0, and the reader rebuilds
            // it with != 0.
            parcel.writeInt(if (isPublic) 1 else 0)
        }
        val ended = this.ended
        if (ended == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ended) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReferralProgram> {
            override fun createFromParcel(parcel: Parcel): ReferralProgram? {
                // Reads in exactly the write order, and each marker is read before its value, so a
                // 0 marker consumes nothing further.
                return ReferralProgram(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ReferralProgram?> = arrayOfNulls(size)
        }
    }
}
