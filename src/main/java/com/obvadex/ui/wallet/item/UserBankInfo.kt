/*
 * Holds an optional bank title and account plus an isFirst flag as a parcelable value, written in
 * the order title, account, isFirst.
 */
package com.obvadex.ui.wallet.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.ParcelableCreator

@Keep
data class UserBankInfo(
    val title: String? = null,
    val account: String? = null,
    val isFirst: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBankInfo> = ParcelableCreator(6)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.apply {
            writeString(title)
            writeString(account)
            // The boolean goes into the parcel as an int: 1 for true, 0 for false.
            writeInt(if (isFirst) 1 else 0)
        }
    }
}
