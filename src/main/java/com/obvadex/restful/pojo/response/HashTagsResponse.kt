/*
 * Carries a list of hash tags and a total count, read from JSON by Jackson and passed between
 * Android components as a Parcelable. JsonProperty maps the snake_case keys, and unknown keys are
 * dropped. The outer writer puts out a presence flag, then the tag count, then each tag's fields
 * in order, then the total count. The CREATOR reads the same sequence back, so the write order and
 * the read order must stay in step.
 */
package com.obvadex.restful.pojo.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class HashTagsResponse(val data: List<HashTag>? = emptyList(),
                            @JsonProperty("total_count")
                            val totalCount: Int? = 0) : Parcelable {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class HashTag(
        val name: String? = "",
        val magic: Boolean? = false,
        val language: String? = null,
        val featured: Int? = 0,
        val pic: String? = null,
        @JsonProperty("country_code")
        val countryCode: String? = null,
        @JsonProperty("created_at")
        val createdAt: String? = null,
        val count: String? = null,
        val link: String? = null) : Parcelable {

        /**
         * Strings go straight to the parcel, which keeps their nulls; only the Boolean and Int
         * nullables need the presence flag written below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            // Nullable values are written as a presence flag followed by the value
            if (magic == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (magic) 1 else 0)
            }
            parcel.writeString(language)
            if (featured == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(featured)
            }
            parcel.writeString(pic)
            parcel.writeString(countryCode)
            parcel.writeString(createdAt)
            parcel.writeString(count)
            parcel.writeString(link)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * It is named CREATOR because Android looks up a static CREATOR field to rebuild
         * Parcelables.
         */
        companion object CREATOR : Parcelable.Creator<HashTag> {
            override fun createFromParcel(parcel: Parcel): HashTag {
                // The arguments are read in exactly the order writeToParcel wrote them. For magic,
                // a 0 flag gives null; otherwise a second int of 1 gives true and 0 gives false.
                return HashTag(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<HashTag?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size tells the reader how many nested tags follow; for example, two tags give
            // flag 1, size 2, then two tag records.
            parcel.writeInt(data.size)
            for (tag in data) {
                tag.writeToParcel(parcel, flags)
            }
        }
        if (totalCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HashTagsResponse> {
        override fun createFromParcel(parcel: Parcel): HashTagsResponse {
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<HashTag>(size)
                repeat(size) {
                    list.add(HashTag.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // A zero flag means totalCount was null; any other flag is followed by the stored
            // count.
            val totalCount = if (parcel.readInt() != 0) parcel.readInt() else null
            return HashTagsResponse(data, totalCount)
        }

        override fun newArray(size: Int): Array<HashTagsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
