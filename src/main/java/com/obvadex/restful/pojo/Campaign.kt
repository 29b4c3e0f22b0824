/*
 * Models a campaign that arrives as JSON through Jackson and moves between Android components as a
 * Parcelable. Jackson builds Campaign and its nested Properties, Reward, Money and Skin from
 * snake_case keys named in the JsonProperty annotations. Each class writes its fields to a Parcel
 * in a fixed order, and its private Parcel constructor reads them back in exactly that order, so
 * the two sides must always change together. Nullable nested values carry a 1/0 presence flag, and
 * string maps go through the writeStringMap/readStringMap pair at the end of the file.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.obvadex.restful.pojo.deserializer.CampaignStatusDeserializer

/**
 * Keys that match no property are skipped instead of failing the parse; status is decoded by
 * CampaignStatusDeserializer rather than by default enum mapping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Campaign(
    val id: Int,
    val token: String,
    @JsonDeserialize(using = CampaignStatusDeserializer::class)
    val status: CampaignStatus,
    @JsonProperty("is_completed")
    val completed: Boolean = false,
    val user: UserProfileData,
    @JsonProperty("enable_comments")
    val enableComments: Boolean = false,
    @JsonProperty("enable_share")
    val enableShare: Boolean = false,
    @JsonProperty("share_image")
    val shareImage: String? = null,
    val questions: List<Question> = emptyList(),
    val properties: Properties = Properties(),
    @JsonProperty("starts_at")
    val startsAt: String?,
    @JsonProperty("expires_at")
    val expiresAt: String?
): Parcelable {

    fun isPreview(): Boolean {
        // The four listed statuses yield true, and any other status yields false.
        return when(status) {
            CampaignStatus.DRAFTING,
            CampaignStatus.PENDING,
            CampaignStatus.APPROVED,
            CampaignStatus.REJECTED -> true
            else -> false
        }
    }

    fun isAllQuestionsValid(): Boolean {
        // The isNotEmpty check is needed because all on an empty list returns true, so a campaign
        // with no questions would otherwise count as valid.
        return questions.isNotEmpty() && questions.all { it.isValid }
    }

    fun isValid(): Boolean {
        // Only checks that each map has at least one entry, not the strings inside, so a map
        // holding one empty string still passes.
        return properties.surveyTitle.isNotEmpty() && properties.surveyDetails.isNotEmpty()
    }

    /**
     * Every map field defaults to an empty map, so missing JSON keys leave isValid false rather
     * than producing null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Properties(
        val type: CampaignType = CampaignType.CAMPAIGN,
        val emoji: String? = null,
        @JsonProperty("header_image")
        val headerImage: String? = null,
        @JsonProperty("cover_image")
        val coverImage: Map<String, String> = mapOf(),
        @JsonProperty("cover_title")
        val coverTitle: Map<String, String> = mapOf(),
        @JsonProperty("cover_message")
        val coverMessage: Map<String, String> = mapOf(),
        @JsonProperty("survey_title")
        val surveyTitle: Map<String, String> = mapOf(),
        @JsonProperty("survey_details")
        val surveyDetails: Map<String, String> = mapOf(),
        @JsonProperty("invite_message")
        val inviteMessage: Map<String, String> = mapOf(),
        @JsonProperty("share_message")
        val shareMessage: Map<String, String> = mapOf(),
        @JsonProperty("complete_message")
        val completeMessage: Map<String, String> = mapOf(),
        val reward: Reward? = null,
        @JsonProperty("web_only")
        val webOnly: Boolean? = false,
        @JsonProperty("survey_details_image")
        val surveyDetailsImage: String? = null,
    ) : Parcelable {

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Reward(
            val money: Money? = null,
            val coupons: List<Coupon>? = null,
            val skin: Skin? = null
        ) : Parcelable {

            @JsonIgnoreProperties(ignoreUnknown = true)
            data class Money(
                val currency: String? = null,
                val amount: String? = null
            ) : Parcelable {

                /**
                 * createFromParcel reads these two strings back in the same order, so currency
                 * must stay first.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(currency)
                    parcel.writeString(amount)
                }

                override fun describeContents() = 0

                companion object CREATOR : Parcelable.Creator<Money> {
                    override fun createFromParcel(parcel: Parcel): Money {
                        return Money(parcel.readString(), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Money?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            data class Skin(
                val skin: String? = null
            ) : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(skin)
                }

                override fun describeContents() = 0

                companion object CREATOR : Parcelable.Creator<Skin> {
                    override fun createFromParcel(parcel: Parcel): Skin {
                        return Skin(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Skin?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Each field is preceded by an int flag, and nonzero means a value follows. Coupons
             * also write their count, so two coupons give 1, 2, coupon, coupon. An empty list
             * gives 1, 0 and a null list gives 0, which keeps the two cases apart.
             */
            private constructor(parcel: Parcel) : this(
                money = if (parcel.readInt() != 0) Money.CREATOR.createFromParcel(parcel) else null,
                coupons = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<Coupon>(size).apply {
                        repeat(size) {
                            add(Coupon.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                skin = if (parcel.readInt() != 0) Skin.CREATOR.createFromParcel(parcel) else null
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (money != null) {
                    parcel.writeInt(1)
                    money.writeToParcel(parcel, flags)
                } else {
                    parcel.writeInt(0)
                }

                // The size must come after the presence flag because the reader checks the flag
                // before it reads the count.
                if (coupons != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(coupons.size)
                    coupons.forEach { coupon ->
                        coupon.writeToParcel(parcel, flags)
                    }
                } else {
                    parcel.writeInt(0)
                }

                if (skin != null) {
                    parcel.writeInt(1)
                    skin.writeToParcel(parcel, flags)
                } else {
                    parcel.writeInt(0)
                }
            }

            override fun describeContents() = 0

            companion object CREATOR : Parcelable.Creator<Reward> {
                override fun createFromParcel(parcel: Parcel): Reward {
                    return Reward(parcel)
                }

                override fun newArray(size: Int): Array<Reward?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Arguments are read in the order writeToParcel at 203 writes them. type is stored as its
         * constant name and turned back with enumValueOf, which throws IllegalArgumentException if
         * the name is not a constant.
         */
        private constructor(parcel: Parcel) : this(
            type = enumValueOf(parcel.readString()!!),
            emoji = parcel.readString(),
            headerImage = parcel.readString(),
            coverImage = parcel.readStringMap(),
            coverTitle = parcel.readStringMap(),
            coverMessage = parcel.readStringMap(),
            surveyTitle = parcel.readStringMap(),
            surveyDetails = parcel.readStringMap(),
            inviteMessage = parcel.readStringMap(),
            shareMessage = parcel.readStringMap(),
            completeMessage = parcel.readStringMap(),
            reward = if (parcel.readInt() != 0) Reward.CREATOR.createFromParcel(parcel) else null,
            webOnly = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            surveyDetailsImage = parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type.name)
            parcel.writeString(emoji)
            parcel.writeString(headerImage)
            parcel.writeStringMap(coverImage)
            parcel.writeStringMap(coverTitle)
            parcel.writeStringMap(coverMessage)
            parcel.writeStringMap(surveyTitle)
            parcel.writeStringMap(surveyDetails)
            parcel.writeStringMap(inviteMessage)
            parcel.writeStringMap(shareMessage)
            parcel.writeStringMap(completeMessage)
            if (reward != null) {
                parcel.writeInt(1)
                reward.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
            // Encoding of webOnly: null writes 0, false writes 1 then 0, and true writes 1 then 1.
            if (webOnly != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (webOnly) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(surveyDetailsImage)
        }

        override fun describeContents() = 0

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
     * Positional arguments follow the primary constructor's parameter order and mirror
     * writeToParcel below. Booleans come back from ints, where nonzero means true. user and
     * properties carry no presence flag because they are non-null. questions is read as a count
     * followed by that many items.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        enumValueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        UserProfileData.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<Question>(size).apply {
                repeat(size) {
                    add(Question.CREATOR.createFromParcel(parcel))
                }
            }
        },
        Properties.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * Any field added or moved here must be read at the same position in the Parcel constructor
     * above, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(token)
        // Stored by constant name, which the constructor above turns back with enumValueOf.
        parcel.writeString(status.name)
        parcel.writeInt(if (completed) 1 else 0)
        user.writeToParcel(parcel, flags)
        parcel.writeInt(if (enableComments) 1 else 0)
        parcel.writeInt(if (enableShare) 1 else 0)
        parcel.writeString(shareImage)
        // The count goes first so the reader knows how many Question entries to read back.
        parcel.writeInt(questions.size)
        questions.forEach { it.writeToParcel(parcel, flags) }
        properties.writeToParcel(parcel, flags)
        parcel.writeString(startsAt)
        parcel.writeString(expiresAt)
    }

    override fun describeContents() = 0

    /**
     * A companion object named CREATOR is exposed as the static CREATOR field that Android looks
     * up to rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<Campaign> {
        override fun createFromParcel(parcel: Parcel): Campaign {
            return Campaign(parcel)
        }

        override fun newArray(size: Int): Array<Campaign?> {
            return arrayOfNulls(size)
        }
    }
}

// Writes the entry count followed by each key and value as strings.
private fun Parcel.writeStringMap(map: Map<String, String>) {
    // For example, a map with "a" to "b" writes 1, "a", "b".
    writeInt(map.size)
    for ((key, value) in map) {
        writeString(key)
        writeString(value)
    }
}

// Reads a map written by writeStringMap, keeping the entry order.
private fun Parcel.readStringMap(): Map<String, String> {
    val size = readInt()
    // The nullable types match what readString returns.
    val map = LinkedHashMap<String?, String?>(size)
    repeat(size) {
        // Kotlin evaluates the index before the assigned value, so the key is read before its
        // value, matching the write order.
        map[readString()] = readString()
    }
    // The cast is not checked at runtime, so entries are returned exactly as they were read.
    @Suppress("UNCHECKED_CAST")
    return map as Map<String, String>
}
