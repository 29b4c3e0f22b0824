/*
 * Takes the playlist list once and then unregisters. A non-null list becomes a PlaylistAdapter
 * that is stored on the sheet and attached to its list view; a null list leaves the list empty.
 */
package app.spotify.playlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding2.CardListBinding
import spotify.models.PlaylistResponse

class PlaylistsObserver(val playlistsLiveData: MutableLiveData<List<PlaylistResponse>?>, val sheet: AddToPlaylistSheet, val binding: CardListBinding) : Observer<List<PlaylistResponse>?> {
  override fun onChanged(response: List<PlaylistResponse>?) {
    playlistsLiveData.removeObserver(this)
    response?.run {
      // The adapter gets the view lifecycle, so what it observes later stops when the sheet's view
      // goes.
      sheet.adapter = PlaylistAdapter(this, sheet.track, sheet.viewLifecycleOwner, PlaylistSheetListener(sheet))
      binding.listView.adapter = sheet.adapter
    }
  }
}
