/*
 * Holds a named list of members that Jackson reads from JSON and that Android components pass
 * around as a Parcelable. writeToParcel and Creator.createFromParcel must keep one order: a
 * presence flag with the id, then the name, the member count, and each ListMember written by its
 * own writeToParcel. Members are read back through ListMember.CREATOR, so that class's parcel
 * layout is nested inside this one.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class FriendListData(
    val id: Int? = null,
    val name: String? = null,
    @JsonProperty("list_members") val listMembers: List<ListMember> = arrayListOf()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // 1 marks a present id, 0 a null one
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(name)
            // The count tells the reader how many member records follow; an empty list writes only
            // 0.
            writeInt(listMembers.size)
            listMembers.forEach { listMember ->
                listMember.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        val LIST_DEFAULT = "default"

        @JvmField
        val CREATOR: Parcelable.Creator<FriendListData> = Creator()
    }

    class Creator : Parcelable.Creator<FriendListData> {
        override fun createFromParcel(parcel: Parcel): FriendListData {
            // The flag is read first, and a second int is read as the id only when the flag is
            // nonzero: 1 then 42 gives id 42, while 0 gives null and reads nothing more.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val name = parcel.readString()
            val size = parcel.readInt()
            // The loop reads exactly size members in the order they were written; a count of zero
            // leaves the list empty.
            val listMembers = ArrayList<ListMember>(size).apply {
                var cc = size
                while (cc > 0) {
                    val listMember = ListMember.CREATOR.createFromParcel(parcel)
                    add(listMember)
                    cc--
                }
            }
            return FriendListData(id, name, listMembers)
        }

        override fun newArray(size: Int): Array<FriendListData?> {
            return arrayOfNulls(size)
        }
    }
}
