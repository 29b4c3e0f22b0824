/*
 * Vote is a vote record that Jackson builds from JSON, ignoring unknown keys, and that can also be
 * passed through an Android Parcel. writeToParcel and the Parcel constructor must handle fields in
 * the same order: id, the anonymity int, the flagged voter, option, then the flagged properties.
 * The nested Properties class uses the same flag scheme for its nullable rank. The CREATOR
 * companions are what Android calls to rebuild instances from a Parcel.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Vote(
    val id : Int,
    @JsonProperty("is_anonymous") val isAnonymous : Boolean = false,
    val voter : UserProfileData? = null,
    val option : Option,
    val properties : Properties?
) : Parcelable {
    // Nullable values are preceded by a flag: 0 for null, 1 for present
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        if( parcel.readInt() == 0 ) null else UserProfileData.CREATOR.createFromParcel(parcel),
        Option.CREATOR.createFromParcel(parcel),
        if( parcel.readInt() != 0 ) Properties.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun describeContents() : Int {
        return 0
    }

    /**
     * The write order must match the Parcel constructor exactly, because a Parcel has no field
     * names and a mismatch makes the reader take one field's bytes as another.
     */
    override fun writeToParcel(parcel: Parcel, flags : Int) {
        parcel.writeInt(id)
        // A Boolean is stored as an int, and the reader treats any nonzero value as true.
        parcel.writeInt( if(isAnonymous) 1 else 0)
        if( voter == null ) parcel.writeInt(0) else {
            parcel.writeInt(1)
            voter.writeToParcel(parcel, flags)
        }
        // option is non-null, so it is written with no presence flag and the constructor reads it
        // directly through Option.CREATOR.
        option.writeToParcel(parcel, flags)
        if( properties == null ) parcel.writeInt(0) else {
            parcel.writeInt(1)
            properties.writeToParcel(parcel, flags)
        }
    }

    override fun toString() : String {
        return "Vote(id=$id, isAnonymous=$isAnonymous, voter=$voter, option=$option, properties=$properties)"
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Properties(
        var others : String? = null,
        var rank : Int? = null
    ) : Parcelable {
        /**
         * Parcel.readString returns null when null was written, so others needs no flag; rank is
         * an Int and needs one.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
        }

        override fun describeContents() : Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags : Int) {
            parcel.writeString(others)
            // For example, rank 3 writes 1 then 3, while a null rank writes a single 0.
            if( rank == null ) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(rank!!)
            }
        }

        override fun toString() : String {
            return "Properties(others=$others, rank=$rank)"
        }

        companion object CREATOR : Parcelable.Creator<Properties> {
            override fun createFromParcel(parcel: Parcel): Properties {
                return Properties(parcel)
            }

            override fun newArray(size: Int): Array<Properties?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android looks up a static field named CREATOR on Parcelable classes, and naming the
     * companion CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<Vote> {
        override fun createFromParcel(parcel: Parcel): Vote {
            return Vote(parcel)
        }

        /**
         * The returned array is filled with nulls and has the requested size.
         */
        override fun newArray(size: Int): Array<Vote?> {
            return arrayOfNulls(size)
        }
    }
}
