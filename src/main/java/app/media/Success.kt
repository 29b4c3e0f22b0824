/*
 * Result2 case that carries the Uri of a finished media item.
 */
package app.media

import android.net.Uri

data class Success(val uri: Uri) : Result2()
