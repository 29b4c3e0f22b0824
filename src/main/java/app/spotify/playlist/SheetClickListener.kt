/*
 * Mode 0 closes the AddToPlaylistSheet. Any other mode opens a NewPlaylistSheet on the parent
 * fragment manager, linked back to it through PlaylistSheetListener.
 */
package app.spotify.playlist

import android.view.View

class SheetClickListener(val sheet: AddToPlaylistSheet, val mode: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (mode) {
      0 -> sheet.dismiss()
      else -> {
        try {
          // Any exception while showing, such as a detached sheet with no parent manager, is
          // dropped without a message.
          NewPlaylistSheet(PlaylistSheetListener(sheet)).show(sheet.parentFragmentManager, "SpotifyPlaylistNewDialogFragment")
        } catch (exception: Exception) {
        }
      }
    }
  }
}
