/*
 * Pairs a question with the profile of the user who sent it, read from JSON and made Parcelable.
 * Each part is written as a flag, 1 when present and 0 when null, followed by that part's own
 * parcel data only when it is present.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class Invitation(
    val question: Question? = null,
    val inviter: UserProfileData? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            question?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            inviter?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Invitation> = Creator()
    }

    class Creator : Parcelable.Creator<Invitation> {
        /**
         * Kotlin evaluates these arguments left to right, so the question's flag and data are read
         * before the inviter's, which matches the write order; swapping them would misread the
         * parcel.
         */
        override fun createFromParcel(parcel: Parcel): Invitation = Invitation(
            if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UserProfileData.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Invitation?> {
            return arrayOfNulls(size)
        }
    }
}
