/*
 * Rebuilds a DisplayOption from a Parcel by reading fields in a fixed order, which must match how
 * the object was written. Each read takes the next value, so changing the order or count shifts
 * every field after it.
 */
package app.campaign

import android.os.Parcel
import android.os.Parcelable
import com.obvadex.restful.pojo.Option
import com.obvadex.restful.pojo.QuestionSubmissionLayout
import com.obvadex.restful.pojo.QuestionSubmissionType

class QuestionSubmissionCreator : Parcelable.Creator<DisplayOption> {

    override fun newArray(size: Int): kotlin.Array<DisplayOption?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel) =
        DisplayOption(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) Option.Properties.CREATOR.createFromParcel(parcel) else null,
            QuestionSubmissionType.valueOf(parcel.readString()!!),
            QuestionSubmissionLayout.valueOf(parcel.readString()!!),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()
        )
}
