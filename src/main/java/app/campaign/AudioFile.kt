/*
 * Holds a media kind and a file path and moves them through a Parcel. writeToParcel writes the
 * kind's enum name and then the path, and Creator reads them back in that same order.
 */
package app.campaign

import android.os.Parcel
import android.os.Parcelable
import media.MediaKind

class AudioFile(
    val type: MediaKind,
    val path: String,
) : Parcelable {

    class Creator : Parcelable.Creator<AudioFile> {

        override fun createFromParcel(parcel: Parcel): AudioFile =
            AudioFile(
                MediaKind.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<AudioFile?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(path)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioFile) return false

        if (type != other.type) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String = "AudioFile(type=$type, path=$path)"

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
