/*
 * Models one answer option that Jackson fills from JSON and that Android passes between components
 * through a Parcel. Option.writeToParcel and Option.Creator.createFromParcel must read and write
 * fields in exactly the same order, and Properties follows the same rule with its own writer and
 * Creator. Nullable nested objects and the labels map are written after an int flag, 0 for null
 * and 1 for present. The reader checks that flag before it reads any further data.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Option(
    val id: Int,
    val labels: Map<String, String>? = emptyMap(),
    val file: String? = null,
    @JsonProperty("total_number_of_votes") val totalNumberOfVotes: Int = 0,
    val voted: Boolean = false,
    @JsonProperty("is_anonymous") val isAnonymous: Boolean = false,
    val question: Question? = null,
    var properties: Properties? = null
) : Parcelable, Cloneable {
    /**
     * Object.clone makes a shallow copy, so the clone shares the labels map, question and
     * properties with the original. It returns Any, so callers must cast.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is id, the labels flag with its size and key/value pairs, file, vote count,
     * voted, isAnonymous, then the question and properties flags with their bodies.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A null map writes only 0. An empty map writes 1 and then size 0, so it comes back as an
        // empty map, not null.
        if (labels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(labels.size)
            for (entry in labels.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
        // Parcel.writeString accepts null, so file needs no separate presence flag.
        parcel.writeString(file)
        parcel.writeInt(totalNumberOfVotes)
        parcel.writeInt(if (voted) 1 else 0)
        parcel.writeInt(if (isAnonymous) 1 else 0)
        if (question == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            question.writeToParcel(parcel, flags)
        }
        if (properties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Because properties is a var, Kotlin cannot smart-cast it after the null check, so !!
            // is needed here.
            properties!!.writeToParcel(parcel, flags)
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Properties(
        val color: String? = null, val gradient: Boolean? = null,
        @JsonProperty("gradient_color_from") val gradientColorFrom: String? = null,
        @JsonProperty("gradient_color_to") val gradientColorTo: String? = null,
        @JsonProperty("specify_others") val specifyOthers: Boolean = false,
        val specify_none: Boolean? = false, val condition: String? = null
    ) : Parcelable {
        class Creator : Parcelable.Creator<Properties> {
            override fun createFromParcel(parcel: Parcel): Properties {
                return Properties(
                    parcel.readString(),
                    (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                    parcel.readString(),
                    parcel.readString(),
                    (parcel.readInt() != 0),
                    (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Properties?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Properties> = Creator()
        }

        // A nine-character color string whose alpha part is "00"
        val isZeroAlpha: Boolean
            get() = color?.let {
                // For example, "#12345600" gives true, while a null color or an eight-character
                // string gives false.
                it.length == 9 && it.endsWith("00")
            } ?: false

        override fun describeContents(): Int {
            return 0
        }

        /**
         * specifyOthers is written as a single int, while gradient and specify_none each use a
         * presence flag followed by a value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(color)
            if (gradient == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (gradient) 1 else 0)
            }
            parcel.writeString(gradientColorFrom)
            parcel.writeString(gradientColorTo)
            parcel.writeInt(if (specifyOthers) 1 else 0)
            if (specify_none == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (specify_none) 1 else 0)
            }
            parcel.writeString(condition)
        }
    }

    class Creator : Parcelable.Creator<Option> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Option {
            val id = parcel.readInt()
            val labels: Map<String, String>?
            if (parcel.readInt() == 0) {
                labels = null
            } else {
                // Reads n key/value pairs in the order they were written. LinkedHashMap keeps that
                // order for later iteration.
                val n = parcel.readInt()
                val map = LinkedHashMap<String?, String?>(n)
                for (i in 0 until n) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    map[key] = value
                }
                // The map is built with nullable types because readString may return null. The
                // cast to the non-null map type is unchecked at runtime.
                labels = map as Map<String, String>
            }
            // Kotlin evaluates arguments left to right, so these reads follow the write order
            // exactly. Reordering them would misread the stream.
            return Option(
                id,
                labels,
                parcel.readString(),
                parcel.readInt(),
                (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                if (parcel.readInt() != 0) Question.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Properties.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = Creator()
    }
}
