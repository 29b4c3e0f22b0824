package app.spotify.playlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding2.CardListBinding
import model.CampaignDetailsHolder

/**
 * One-shot: builds the adapter from the first list received and stops observing.
 */
class PlaylistsObserver(val playlistsLiveData: MutableLiveData<MutableList<CampaignDetailsHolder>?>, val sheet: AddToPlaylistSheet, val binding: CardListBinding) : Observer<MutableList<CampaignDetailsHolder>?> {
  override fun onChanged(response: MutableList<CampaignDetailsHolder>?) {
    playlistsLiveData.removeObserver(this)
    // A null list leaves the list view without an adapter.
    response?.run {
      sheet.adapter = PlaylistAdapter(this, sheet.track, sheet.viewLifecycleOwner, PlaylistSheetListener(sheet))
      binding.listView.adapter = sheet.adapter
    }
  }
}
