/*
 * Holds per-country money settings from JSON: the currency, whether the country is supported, the
 * fraction digits and an optional minimum withdraw amount. As a Parcelable, createFromParcel must
 * read values in exactly the order writeToParcel writes them, since a Parcel keeps no field names.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class CountrySetting(
    var country: String? = null,
    var currency: String? = null,
    var isSupport: Boolean = true,
    @JsonProperty("fraction_digits") var fractionDigits: Int = 0,
    @JsonProperty("minimum_withdraw_amount") var minimumWithdrawAmount: Float? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CountrySetting> {
        override fun createFromParcel(parcel: Parcel): CountrySetting {
            return CountrySetting(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<CountrySetting?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(currency)
        // Parcel writing here has no boolean call, so the flag is stored as an int to match the
        // readInt on the reading side.
        parcel.writeInt(if (isSupport) 1 else 0)
        parcel.writeInt(fractionDigits)
        // A leading flag marks whether the nullable amount follows
        if (minimumWithdrawAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(minimumWithdrawAmount!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
