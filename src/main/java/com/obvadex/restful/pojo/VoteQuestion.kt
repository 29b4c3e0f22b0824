/*
 * VoteQuestion is a vote record where every field is optional, so any of them can be missing from
 * the JSON. Jackson maps it with unknown keys ignored and fields visible at any access level. In
 * the Parcel format, id, isAnonymous, option and voter each carry a presence flag, while createdAt
 * relies on Parcel's own null handling for strings. writeToParcel and the Parcel constructor must
 * stay in step field by field.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
data class VoteQuestion(
    val id : Int? = null,
    @JsonProperty("is_anonymous") val isAnonymous : Boolean? = null,
    @JsonProperty("created_at") val createdAt : String? = null,
    @JsonProperty("option") val option : Option? = null,
    val voter : UserProfileData? = null
) : Parcelable {
    // Nullable values are preceded by a flag: 0 for null, 1 for present
    constructor(parcel: Parcel) : this(
        if( parcel.readInt() == 0 ) null else parcel.readInt(),
        if( parcel.readInt() == 0 ) null else parcel.readInt() != 0,
        parcel.readString(),
        if( parcel.readInt() == 0 ) null else Option.CREATOR.createFromParcel(parcel),
        if( parcel.readInt() != 0 ) UserProfileData.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun describeContents() : Int {
        return 0
    }

    /**
     * The order mirrors the Parcel constructor. For example, id 7 with a null isAnonymous writes
     * 1, 7, then 0, followed by createdAt.
     */
    override fun writeToParcel(parcel: Parcel, flags : Int) {
        if( id == null ) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }

        // This gives three encodings: null is a single 0, true is 1 then 1, and false is 1 then 0.
        if( isAnonymous == null ) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt( if(isAnonymous) 1 else 0)
        }

        // There is no flag here because writeString accepts null and readString gives it back as
        // null.
        parcel.writeString(createdAt)

        if( option == null ) parcel.writeInt(0) else {
            parcel.writeInt(1)
            option.writeToParcel(parcel, flags)
        }

        if( voter == null ) parcel.writeInt(0) else {
            parcel.writeInt(1)
            voter.writeToParcel(parcel, flags)
        }
    }

    override fun toString() : String {
        return "VoteQuestion(id=$id, isAnonymous=$isAnonymous, createdAt=$createdAt, option=$option, voter=$voter)"
    }

    /**
     * Android finds this companion through the static CREATOR field that the companion's name
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<VoteQuestion> {
        override fun createFromParcel(parcel: Parcel): VoteQuestion {
            return VoteQuestion(parcel)
        }

        override fun newArray(size: Int): Array<VoteQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
