/*
 * A coupon description that Jackson maps from JSON, skipping unknown fields, and that Android can
 * also pass between components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the private parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two must change together. Each map is written as its entry count followed by key and
 * value strings. The optional layout is written as a 0 or 1 flag followed by its own parcel
 * content.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Coupon(
    val mode: CouponType,
    val redeemable: Boolean = false,
    val titles: Map<String, String> = emptyMap(),
    val details: Map<String, String> = emptyMap(),
    val banner: Map<String, String> = emptyMap(),
    @JsonProperty("show_barcode") val showBarCode: Boolean = false,
    @JsonProperty("show_qrcode") val showQRCode: Boolean = false,
    @JsonProperty("qrcode_layout") val qrCodeLayout: QRCodeLayout? = null
) : Parcelable {
    /**
     * Reads strictly in write order; a null mode name, key or value read here throws at the !!
     * assertions.
     */
    private constructor(parcel: Parcel) : this(
        CouponType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
            LinkedHashMap<String, String>(size).apply {
                repeat(size) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        },
        parcel.readInt().let { size ->
            LinkedHashMap<String, String>(size).apply {
                repeat(size) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        },
        parcel.readInt().let { size ->
            LinkedHashMap<String, String>(size).apply {
                repeat(size) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else QRCodeLayout.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name rather than the JSON type string, because the reader restores
        // it with valueOf.
        parcel.writeString(mode.name)
        // Booleans travel as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (redeemable) 1 else 0)

        parcel.writeInt(titles.size)
        titles.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeInt(details.size)
        details.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeInt(banner.size)
        banner.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }

        parcel.writeInt(if (showBarCode) 1 else 0)
        parcel.writeInt(if (showQRCode) 1 else 0)
        // Flag 0 marks a missing layout; flag 1 is followed by the layout's own fields.
        val attached = qrCodeLayout
        if (attached == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attached.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            return Coupon(parcel)
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android looks up this static field by name to rebuild coupons from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = Creator()
    }
}
