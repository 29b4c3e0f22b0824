/*
 * Holds a key and emoji pair read from JSON that can be passed between Android components as a
 * Parcelable. The emoji string is turned into an EmojiDrawable on request, and the key is looked
 * up as a string resource to give a display name.
 */
package com.obvadex.restful.pojo

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.obvadex.core.util.EmojiDrawable

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class AnonymousEmoji(
    @JsonProperty("key") val key: String?,
    @JsonProperty("emoji") val emoji: String?
) : Parcelable {

    fun getEmojiDrawable(): EmojiDrawable? {
        // Builds a new drawable on every call, so callers should not expect the same instance
        // twice; a null emoji gives null.
        return emoji?.let { EmojiDrawable(it) }
    }

    // Resolves the key as a string resource name; null when it has no matching resource
    fun getName(context: Context): String? {
        return key?.let {
            val id = context.resources.getIdentifier(it, "string", context.packageName)
            if (id != 0) context.getString(id) else null
        }
    }

    companion object CREATOR : Parcelable.Creator<AnonymousEmoji> {
        override fun createFromParcel(parcel: Parcel): AnonymousEmoji {
            // Reads in the same order writeToParcel writes, key then emoji; swapping either side
            // would mix up the two strings.
            return AnonymousEmoji(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AnonymousEmoji?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(emoji)
    }

    override fun describeContents(): Int {
        return 0
    }
}
