/*
 * Holds an optional title and URL string as a parcelable value. writeToParcel writes title, then
 * urlString, so anything reading it back must take them in that order.
 */
package com.obvadex.ui.wallet.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelableCreator

@Keep
data class OtherLink(
		val title : String? = null,
		val urlString : String? = null,
	) : Parcelable {
	companion object {
		@JvmField
		val CREATOR : Parcelable.Creator<OtherLink> = ParcelableCreator(5)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
			parcel : Parcel,
			flags : Int,
	) {
		parcel.writeString(title)
		parcel.writeString(urlString)
	}
}
