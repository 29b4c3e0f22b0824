/*
 * Models a JSON site-association document, an applinks block of app IDs with per-app path lists,
 * which Jackson reads while skipping unknown fields, and lets it travel in a Parcel. Each level
 * writes its own fields, and the matching CREATOR must read them back in exactly the same order.
 * Nullable nested objects are preceded by a 0/1 presence flag so that null survives the round
 * trip. String lists rely on writeStringList and createStringArrayList, which handle null
 * themselves.
 */
package com.obvadex.restful.pojo.siteAssociation

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SiteAssociation(
    val applinks: Applinks? = null,
) : Parcelable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Applinks(
        val apps: List<String>? = null,
        val details: List<Detail>? = null,
    ) : Parcelable {
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Detail(
            @JsonProperty("appID")
            val appId: String? = null,
            val paths: List<String>? = null
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(appId)
                out.writeStringList(paths)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Detail> {
                    // Reads appId then paths, matching the write order.
                    override fun createFromParcel(parcel: Parcel): Detail =
                        Detail(parcel.readString(), parcel.createStringArrayList())

                    override fun newArray(size: Int): Array<Detail?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeStringList(apps)
            // The layout is flag 0 for null, or flag 1, then the element count, then each Detail
            // inline; for example, two details write 1, 2, detail, detail.
            if (details == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(details.size)
                details.forEach { it.writeToParcel(out, flags) }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Applinks> {
                override fun createFromParcel(parcel: Parcel): Applinks {
                    val apps = parcel.createStringArrayList()
                    // Reads the flag and count in the same order writeToParcel wrote them; getting
                    // out of step would misread every later field.
                    val details = if (parcel.readInt() == 0) null else {
                        List(parcel.readInt()) { Detail.CREATOR.createFromParcel(parcel) }
                    }
                    return Applinks(apps, details)
                }

                override fun newArray(size: Int): Array<Applinks?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag lets createFromParcel return null applinks instead of reading Applinks fields
        // that were never written.
        if (applinks == null) out.writeInt(0) else {
            out.writeInt(1)
            applinks.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SiteAssociation> {
            override fun createFromParcel(parcel: Parcel): SiteAssociation {
                val applinks = if (parcel.readInt() == 0) null else {
                    Applinks.CREATOR.createFromParcel(parcel)
                }
                return SiteAssociation(applinks)
            }

            override fun newArray(size: Int): Array<SiteAssociation?> = arrayOfNulls(size)
        }
    }
}
