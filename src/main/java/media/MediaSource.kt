package media

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A question's media answer: its [source], [type], location and whether the upload is done. */
@Parcelize
data class MediaSource(
    val source: MediaKind,
    val type: MediaType,
    val uri: Uri?,
    var uploaded: Boolean,
) : Parcelable
