/*
 * Carries coupon QR-code styling between JSON read by Jackson, the Kotlin data class and Android
 * Parcels. Jackson maps each snake-case or dashed key onto a property and drops keys it does not
 * know. The Parcelable side writes and reads all 28 properties in constructor order, three of them
 * as boxed Ints so that a null survives the trip.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Styling of a coupon QR code (qrcode_layout). The keys are the query parameters of
 * GET coupons/{token}/qrcode, which CouponRepository.getQRCode passes them to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class QRCodeLayout(
    @JsonProperty("backcolor") val backColor: String? = null,
    @JsonProperty("frontcolor") val fountColor: String? = null,
    @JsonProperty("optionlogo") val optionLogo: String? = null,
    @JsonProperty("no_logo_bg") val noLogoBg: String? = null,
    @JsonProperty("pattern") val pattern: String? = null,
    @JsonProperty("radial") val radial: String? = null,
    @JsonProperty("marker") val marker: String? = null,
    @JsonProperty("marker_in") val markerIn: String? = null,
    @JsonProperty("marker_out_color") val markerOutColor: String? = null,
    @JsonProperty("marker_in_color") val markerInColor: String? = null,
    @JsonProperty("gradient") val gradient: String? = null,
    @JsonProperty("gradient_color") val gradientColor: String? = null,
    @JsonProperty("markers_color") val markersColor: String? = null,
    @JsonProperty("different_markers_color") val differentMarkersColor: String? = null,
    @JsonProperty("marker_top_right_outline") val markerTopRightOutline: String? = null,
    @JsonProperty("marker_top_right_center") val markerTopRightCenter: String? = null,
    @JsonProperty("marker_bottom_left_outline") val markerBottomLeftOutline: String? = null,
    @JsonProperty("marker_bottom_left_center") val markerBottomLeftCenter: String? = null,
    @JsonProperty("outer_frame") val outerFrame: String? = null,
    @JsonProperty("custom_frame_color") val customFrameColor: String? = null,
    @JsonProperty("framecolor") val frameColor: String? = null,
    @JsonProperty("framelabel") val frameLabel: String? = null,
    @JsonProperty("label_font") val labelFont: String? = null,
    @JsonProperty("logo-size") val logoSize: Int? = null,
    @JsonProperty("label-text-size") val labelTextSize: Int? = null,
    @JsonProperty("level") val level: String? = null,
    @JsonProperty("size") val size: Int? = null,
    @JsonProperty("transparent") val transparent: String? = null,
) : Parcelable {
    // This reads back in exactly the order writeToParcel writes: 23 strings, two nullable Ints,
    // level, size, then transparent. If one side changes, the other must change the same way, or
    // every later value lands in the wrong property.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString()
    )

    // The write order is the contract with the parcel constructor above. writeString and
    // readString carry a null string through as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backColor)
        parcel.writeString(fountColor)
        parcel.writeString(optionLogo)
        parcel.writeString(noLogoBg)
        parcel.writeString(pattern)
        parcel.writeString(radial)
        parcel.writeString(marker)
        parcel.writeString(markerIn)
        parcel.writeString(markerOutColor)
        parcel.writeString(markerInColor)
        parcel.writeString(gradient)
        parcel.writeString(gradientColor)
        parcel.writeString(markersColor)
        parcel.writeString(differentMarkersColor)
        parcel.writeString(markerTopRightOutline)
        parcel.writeString(markerTopRightCenter)
        parcel.writeString(markerBottomLeftOutline)
        parcel.writeString(markerBottomLeftCenter)
        parcel.writeString(outerFrame)
        parcel.writeString(customFrameColor)
        parcel.writeString(frameColor)
        parcel.writeString(frameLabel)
        parcel.writeString(labelFont)
        // writeValue is used rather than writeInt, so a missing size is written as null and
        // restored by the constructor's readValue cast to Int?. writeInt could not represent null.
        parcel.writeValue(logoSize)
        parcel.writeValue(labelTextSize)
        parcel.writeString(level)
        parcel.writeValue(size)
        parcel.writeString(transparent)
    }

    // No property holds a file descriptor, so no content flags are reported.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QRCodeLayout> {
            // The private parcel constructor is reachable only through this creator.
            override fun createFromParcel(parcel: Parcel): QRCodeLayout = QRCodeLayout(parcel)

            // The array starts as all nulls and is filled by the caller.
            override fun newArray(size: Int): Array<QRCodeLayout?> = arrayOfNulls(size)
        }
    }
}
