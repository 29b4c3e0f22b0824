/*
 * A discussion message with an optional attachment, question and pseudonym, built by Jackson from
 * JSON, on the device with the current time, or from a Parcel. The secondary constructors only
 * fill in defaults and funnel into the primary one, so every absent flag is false and every absent
 * reference is null. createdAt is kept as an ISO-style string; getCreatedAtForDisplay parses it
 * back and hands the result to LazyHelper, using java.time on API 26 and up and SimpleDateFormat
 * below that. writeToParcel and the private parcel constructor share one field order, with each
 * nullable nested value preceded by a 0 or 1 flag.
 */
package com.obvadex.restful.pojo

import formatting.LazyHelper
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
data class Discussion(val id: Int,
                      val message: String,
                      val file: String? = null,
                      @JsonProperty("is_anonymous") val isAnonymous: Boolean = false,
                      @JsonProperty("is_public") val isPublic: Boolean = false,
                      @JsonProperty("created_at") val createdAt: String,
                      val creator: UserProfileData?,
                      val question: Question? = null,
                      val pseudonym: Int? = null) : Parcelable {
    /**
     * The seven-argument call resolves to the seven-parameter constructor rather than the primary
     * one, because Kotlin prefers the candidate that needs no default values; that constructor
     * adds a null question, and the next one adds a null pseudonym.
     */
    constructor(
        id: Int, message: String,
        @JsonProperty("created_at") createdAt: String,
        creator: UserProfileData?
    ) : this(id, message, null, false, false, createdAt, creator)

    constructor(
        id: Int, message: String,
        file: String?,
        @JsonProperty("created_at") createdAt: String,
        creator: UserProfileData?
    ) :
            this(id, message, file, false, false, createdAt, creator)

    constructor(
        id: Int, message: String, file: String?,
        @JsonProperty("is_anonymous") isAnonymous: Boolean,
        @JsonProperty("created_at") createdAt: String,
        creator: UserProfileData?
    ) :
            this(id, message, file, isAnonymous, false, createdAt, creator)

    constructor(
        id: Int, message: String, file: String?,
        @JsonProperty("is_anonymous") isAnonymous: Boolean,
        @JsonProperty("is_public") isPublic: Boolean,
        @JsonProperty("created_at") createdAt: String,
        creator: UserProfileData?
    ) :
            this(id, message, file, isAnonymous, isPublic, createdAt, creator, null)

    constructor(
        id: Int, message: String, file: String?,
        @JsonProperty("is_anonymous") isAnonymous: Boolean,
        @JsonProperty("is_public") isPublic: Boolean,
        @JsonProperty("created_at") createdAt: String,
        creator: UserProfileData?,
        question: Question?
    ) :
            this(id, message, file, isAnonymous, isPublic, createdAt, creator, question, null)

    /**
     * For messages created on the device: no file, and createdAt is stamped with the current time.
     */
    constructor(
        id: Int, message: String, isAnonymous: Boolean, isPublic: Boolean, creator: UserProfileData?
    ) : this(id, message, null, isAnonymous, isPublic, currentCreatedAt(), creator)

    /**
     * Reads in exactly the order writeToParcel writes; message and createdAt must be non-null or
     * the !! throws, while file may be null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else UserProfileData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * A string that does not parse throws instead of returning a value: DateTimeParseException on
     * API 26 and up, ParseException below that.
     */
    fun getCreatedAtForDisplay(context: Context): String? {
        return if (Build.VERSION.SDK_INT >= 26) {
            val time = ZonedDateTime.parse(createdAt, DateTimeFormatter.ISO_DATE_TIME)
            return LazyHelper.formatZonedDateTime(context, time)
        } else {
            // Creates a fresh instance on each call, because SimpleDateFormat holds mutable parse
            // state and is not thread-safe.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
            dateFormat.parse(createdAt)?.let {
                LazyHelper.formatDate(context, it)
            }
        }
    }

    /**
     * Nullable strings such as file go straight through writeString, and readString returns them
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(message)
        parcel.writeString(file)
        parcel.writeInt(if (isAnonymous) 1 else 0)
        parcel.writeInt(if (isPublic) 1 else 0)
        parcel.writeString(createdAt)
        // A 0 or 1 flag precedes each nullable nested object, which then writes its own fields.
        val creator1 = creator
        if (creator1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creator1.writeToParcel(parcel, flags)
        }
        val question1 = question
        if (question1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            question1.writeToParcel(parcel, flags)
        }
        // Writes a flag and then the value, so a null pseudonym stays distinct from 0.
        val pseudonym1 = pseudonym
        if (pseudonym1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pseudonym1)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Discussion> {
        override fun createFromParcel(parcel: Parcel): Discussion {
            return Discussion(parcel)
        }

        override fun newArray(size: Int): Array<Discussion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Produces a timestamp with an offset that getCreatedAtForDisplay can parse back; on API
         * 26 and up, fractional seconds appear when they are nonzero, while the older path writes
         * whole seconds.
         */
        private fun currentCreatedAt() =
            if (Build.VERSION.SDK_INT >= 26) {
                ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            } else {
                val date = Date()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
                dateFormat.format(date)
            }

        /**
         * Android looks up this static field by name to rebuild discussions from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Discussion> = Creator()
    }
}
