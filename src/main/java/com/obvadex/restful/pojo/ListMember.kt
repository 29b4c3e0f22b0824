/*
 * Wraps one member's profile for a friend list, mapped from JSON and Parcelable. The parcel holds
 * a flag, 1 or 0, and then the profile's own data only when the flag is 1. FriendListData writes
 * and reads these records one after another, so this layout must stay in step with it.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class ListMember(
    val member: UserProfileData? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            member?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListMember> = Creator()
    }

    class Creator : Parcelable.Creator<ListMember> {
        override fun createFromParcel(parcel: Parcel): ListMember {
            // A 0 flag means nothing more is read, so the parcel is left at the start of the next
            // record.
            return ListMember(
                if (parcel.readInt() == 0) null else UserProfileData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ListMember?> {
            return arrayOfNulls(size)
        }
    }

}
