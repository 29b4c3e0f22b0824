/*
 * Holds a wallet response that Jackson builds from JSON and lets it pass between Android
 * components as a Parcel. Wallet owns an optional list of Bank entries and an optional Summary,
 * and each class writes its own fields in a fixed order that its Creator reads back in exactly the
 * same order. Nullable numbers, booleans, lists, maps and the nested summary are each preceded by
 * an int flag, 0 for null and 1 for present. Lists and maps also write their size before their
 * elements.
 */
package com.obvadex.restful.pojo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON properties are skipped, and fields are bound directly whatever their visibility.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
data class Wallet(
    val banks: List<Bank>? = null,
    val summary: Summary? = null
) : Parcelable {

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: banks flag, then size and each bank, then summary flag and summary. For example, two
     * banks and no summary give 1, 2, the first bank's fields, the second bank's fields, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (banks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(banks.size)
            for (v in this.banks) {
                // Writes the bank's fields inline without a class name, so the reader must call
                // Bank.CREATOR directly rather than a generic parcelable read.
                v.writeToParcel(parcel, flags)
            }
        }
        if (summary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            summary.writeToParcel(parcel, flags)
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    data class Bank(
        val account: String? = null,
        val bank: String? = null,
        @JsonProperty("is_first")
        val isFirst: Boolean? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The account and bank strings go through writeString without a flag, so null strings rely
         * on writeString and readString alone.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.account)
            parcel.writeString(this.bank)
            // Present takes two ints and null takes one: true gives 1,1, false gives 1,0 and null
            // gives 0.
            if (isFirst == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (this.isFirst) 1 else 0)
            }
        }

        class Creator : Parcelable.Creator<Bank> {
            override fun createFromParcel(parcel: Parcel): Bank {
                // Kotlin evaluates arguments left to right, so the reads follow the write order of
                // account, bank, then the isFirst flag.
                return Bank(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Bank?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Bank> = Creator()
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    data class Summary(
        val balances: HashMap<String, String>? = null,
        @JsonProperty("completed_campaigns")
        val completedCampaigns: Int? = null,
        val pendings: HashMap<String, String>? = null,
        val rewards: HashMap<String, String>? = null,
        @JsonProperty("total_rewards")
        val totalRewards: HashMap<String, String>? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the five fields in declaration order: balances, completedCampaigns, pendings,
         * rewards, totalRewards. Any change must be mirrored in Creator.createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (balances == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(balances.size)
                // Each entry writes its key and then its value. HashMap iteration order does not
                // matter because the reader rebuilds a map.
                for ((key, value) in balances) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
            // Same flag scheme as isFirst: 42 is written as 1,42 and null as 0.
            if (completedCampaigns == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.completedCampaigns)
            }
            if (pendings == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(pendings.size)
                for ((key, value) in pendings) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
            if (rewards == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(rewards.size)
                for ((key, value) in rewards) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
            if (totalRewards == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(totalRewards.size)
                for ((key, value) in totalRewards) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
        }

        class Creator : Parcelable.Creator<Summary> {
            /**
             * Each argument consumes its own flag, and for maps also a size and pairs. Reordering
             * them would shift every later read.
             */
            override fun createFromParcel(parcel: Parcel): Summary {
                return Summary(
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // Uses the stored entry count as the initial capacity. A size of 0 yields
                        // an empty map, which is distinct from null.
                        val map = HashMap<String, String>(size)
                        for (i in 0 until size) {
                            // The index expression is evaluated before the assigned value, so the
                            // key is read before its value, matching the writer.
                            map[parcel.readString()] = parcel.readString()
                        }
                        map
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val map = HashMap<String, String>(size)
                        for (i in 0 until size) {
                            map[parcel.readString()] = parcel.readString()
                        }
                        map
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val map = HashMap<String, String>(size)
                        for (i in 0 until size) {
                            map[parcel.readString()] = parcel.readString()
                        }
                        map
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val map = HashMap<String, String>(size)
                        for (i in 0 until size) {
                            map[parcel.readString()] = parcel.readString()
                        }
                        map
                    }
                )
            }

            override fun newArray(size: Int): Array<Summary?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Summary> = Creator()
        }
    }

    class Creator : Parcelable.Creator<Wallet> {
        override fun createFromParcel(parcel: Parcel): Wallet {
            return Wallet(
                if (parcel.readInt() == 0) null else {
                    // This read comes right after a flag of 1 and gives the number of banks that
                    // follow.
                    val size = parcel.readInt()
                    val list = ArrayList<Bank>(size)
                    for (i in 0 until size) {
                        // Each call reads one bank's fields from the current position, leaving the
                        // parcel at the next bank or at the summary flag.
                        list.add(Bank.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else Summary.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns a null-filled array of the requested length, as the Parcelable contract expects.
         */
        override fun newArray(size: Int): Array<Wallet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wallet> = Creator()
    }
}
