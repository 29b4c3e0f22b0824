/*
 * Models a user profile that Jackson fills from JSON and Android passes between components as a
 * Parcelable. Jackson maps snake_case keys through @JsonProperty, skips unknown keys and sees
 * fields whatever their visibility. writeToParcel and Creator.createFromParcel must visit the
 * fields in the same order. Nullable booleans, ints, maps and the nested properties object each
 * carry a 0/1 presence flag first, and maps also carry their size. Two derived properties parse
 * the birth date and join the name parts, and isMe checks whether this profile belongs to the
 * given user.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.obvadex.core.util.extensions.tryParseDateTime
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserProfileData(
    @JsonProperty("username")
    val userName: String? = null,
    val email: String? = null,
    @JsonProperty("notification_settings")
    val notificationSettings: Map<String, Map<String, @JvmSuppressWildcards Boolean>>? = null,
    @JsonProperty("profile_pic")
    val profilePic: String? = null,
    @JsonProperty("first_name")
    val firstName: String? = null,
    @JsonProperty("last_name")
    val lastName: String? = null,
    @JsonProperty("date_of_birth")
    val dateOfBirth: String? = null,
    val gender: String? = null,
    @JsonProperty("company_name")
    val companyName: String? = null,
    val phone: String? = null,
    @JsonProperty("phone_verified")
    val phoneVerified: Boolean? = false,
    @JsonProperty("email_verified")
    val emailVerified: Boolean? = false,
    val bio: String? = null,
    val extras: Map<String, Any?>? = null,
    @JsonProperty("number_of_followings")
    val numberOfFollowing: Int? = 0,
    @JsonProperty("number_of_followers")
    val numberOfFollowers: Int? = 0,
    @JsonProperty("password_is_set")
    val passwordSet: Boolean? = false,
    @JsonProperty("facebook_id")
    val facebookId: String? = null,
    @JsonProperty("number_of_questions")
    val numberOfQuestions: Int? = 0,
    @JsonProperty("number_of_votes")
    val numberOfVotes: Int? = 0,
    @JsonProperty("number_of_mutual_friends")
    val numberOfMutualFriends: Int? = 0,
    @JsonProperty("is_friend")
    var isFriend: Boolean? = false,
    @JsonProperty("is_block")
    val isBlock: Boolean? = false,
    @JsonProperty("created_at")
    val createdAt: String? = "",
    @JsonProperty("whatsapp_confirmation_token")
    val whatsappConfirmationToken: String? = null,
    @JsonProperty("whatsapp_token_created_at")
    val whatsappTokenCreatedAt: String? = null,
    val properties: UserProfileProperties? = null

) : Parcelable {
    // Recomputed on each access by handing dateOfBirth to tryParseDateTime with ISO_DATE_TIME; a
    // null dateOfBirth gives null without any parsing.
    val dateOfBirthDateTime: LocalDateTime? get() = dateOfBirth?.tryParseDateTime(DateTimeFormatter.ISO_DATE_TIME)

    // Missing parts become empty, and trim drops the space left between them: first "Ann" with
    // last null gives "Ann", and both null give "".
    val fullName get() = "${firstName ?: ""} ${lastName ?: ""}".trim()

    // Checks the Facebook id first and the user name second, comparing them with TextUtils.equals;
    // a null me is never a match.
    fun isMe(me: UserProfileData?): Boolean {
        if (me == null) return false
        val isUnknownUserName =
            TextUtils.isEmpty(userName) && TextUtils.isEmpty(me.userName)
        val isUnknownFacebookId =
            TextUtils.isEmpty(me.facebookId) && TextUtils.isEmpty(facebookId)
        // When both sides lack a user name and both lack a Facebook id, nothing can be compared,
        // so the profiles are not treated as the same.
        if (isUnknownUserName && isUnknownFacebookId) return false
        // A matching Facebook id wins; otherwise fall back to the user names
        if (!isUnknownFacebookId && TextUtils.equals(me.facebookId, facebookId)) return true
        return TextUtils.equals(me.userName, userName)
    }

    // Reads values positionally in exactly the order writeToParcel writes them, and each argument
    // lines up with a constructor parameter, so the two must change together.
    class Creator : Parcelable.Creator<UserProfileData> {
        override fun createFromParcel(parcel: Parcel): UserProfileData {
            return UserProfileData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associate {
                    // The presence flag and outer size were read just before; each entry holds a
                    // group key, an inner size, and then that many keys, each with its boolean as
                    // 1 or 0.
                    parcel.readString()!! to (0 until parcel.readInt()).associate {
                        parcel.readString()!! to (parcel.readInt() != 0)
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associate {
                    // Pairs with writeValue on the write side and uses this class's class loader
                    // to resolve any parcelable values.
                    parcel.readString()!! to parcel.readValue(UserProfileData::class.java.classLoader)
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserProfileProperties.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Gives the framework an all-null array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<UserProfileData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfileData> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Fields must be written in constructor order because Creator reads them back by position. A
    // new field needs its write and its read at the same place.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userName)
        dest.writeString(email)
        // A null map writes only 0; otherwise it writes 1, the outer size, and for each entry the
        // key, the inner size and the inner pairs.
        notificationSettings.also { objects ->
            if (objects == null) dest.writeInt(0)
            else dest.apply {
                writeInt(1)
                writeInt(objects.size)
            }.also { x1 ->
                for ((key, value) in objects) {
                    x1.writeString(key)
                    x1.writeInt(value.size)
                    for ((key, value) in value) {
                        x1.writeString(key)
                        x1.writeInt(if (value) 1 else 0)
                    }
                }
            }
        }
        dest.writeString(profilePic)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(dateOfBirth)
        dest.writeString(gender)
        dest.writeString(companyName)
        dest.writeString(phone)
        // The flag-then-value helper keeps a null boolean null across the round trip instead of
        // turning it into false.
        dest.writeNullSafeInt(phoneVerified)
        dest.writeNullSafeInt(emailVerified)
        dest.writeString(bio)
        // Values go through Parcel.writeValue, so each must be a type it accepts, or the write
        // throws a RuntimeException.
        extras.also { objects ->
            if (objects == null) dest.writeInt(0)
            else dest.apply {
                writeInt(1)
                writeInt(objects.size)
            }.also { x1 ->
                for ((key, value) in objects) {
                    x1.writeString(key)
                    x1.writeValue(value)
                }
            }
        }
        // Counts use the same flag-prefixed form, so a null count stays null on the read side.
        dest.writeNullSafeInt(numberOfFollowing)
        dest.writeNullSafeInt(numberOfFollowers)
        dest.writeNullSafeInt(passwordSet)
        dest.writeString(facebookId)
        dest.writeNullSafeInt(numberOfQuestions)
        dest.writeNullSafeInt(numberOfVotes)
        dest.writeNullSafeInt(numberOfMutualFriends)
        dest.writeNullSafeInt(isFriend)
        dest.writeNullSafeInt(isBlock)
        // createdAt defaults to "" only when it is not passed; writeString and readString carry a
        // null value through unchanged.
        dest.writeString(createdAt)
        dest.writeString(whatsappConfirmationToken)
        dest.writeString(whatsappTokenCreatedAt)
        // A non-null properties object writes 1 and then writes itself with the same flags;
        // Creator reads the flag and hands the rest to UserProfileProperties.CREATOR.
        properties.also {
            if (it == null) dest.writeInt(0)
            else dest.apply {
                writeInt(1)
            }.also { x1 -> it.writeToParcel(x1, flags) }
        }
    }
}

// Writes a presence flag, then the boolean as 1 or 0
private fun Parcel.writeNullSafeInt(value: Boolean?) {
    // Null takes one int (0) and a value takes two, so false is written as 1 then 0; the reader
    // reads the second int only after a nonzero flag.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

// Writes a presence flag, then the value itself
private fun Parcel.writeNullSafeInt(value: Int?) {
    // For example, 5 is written as 1 then 5, and null as a single 0.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}
