/*
 * Handles the track list of a chosen playlist and removes itself on the first value, so it acts
 * only once. If any entry's item id equals the id of the track being added, it only shows the
 * added_track toast. Otherwise it launches AddTracksToPlaylist on PlaylistLoader's scope with the
 * playlistId of track and watches the result through MainObserver. A null list does nothing.
 */
package app.spotify.playlist

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.music.PlaylistLoader
import app.music.AddTracksToPlaylist
import app.binding.MainObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import kotlinx.coroutines.launch
import spotify.models.PlaylistResponse
import spotify.models.TrackRef

class PlaylistSelectionObserver(val playlistsLiveData: MutableLiveData<List<TrackRef>?>, val adapter: PlaylistAdapter, val track: PlaylistResponse) : Observer<List<TrackRef>?> {
  override fun onChanged(response: List<TrackRef>?) {
    playlistsLiveData.removeObserver(this)
    response?.run {
      // The track is already in the selected playlist
      if (firstOrNull { find -> find.item?.id == adapter.track.id } != null) {
        try {
          // requireContext throws IllegalStateException once the sheet is detached; that is
          // recorded instead of crashing.
          Toast.makeText(adapter.listener.sheet.requireContext(), R.string.added_track, Toast.LENGTH_SHORT).show()
        } catch (exception: IllegalStateException) {
          FirebaseCrashlytics.getInstance().recordException(exception)
        }
      } else {
        // With no API client, nothing is added and no message is shown.
        PlaylistLoader.apiClient?.run {
          val trackAdded = MutableLiveData<Boolean>()
          PlaylistLoader.scope.launch {
            AddTracksToPlaylist(this@run, track.playlistId, adapter.track, trackAdded)()
          }
          // Observed on the sheet's view lifecycle, which PlaylistsObserver passed in as
          // lifecycleOwner.
          trackAdded.observe(adapter.lifecycleOwner, MainObserver(trackAdded, adapter, 2))
        }
      }
    }
  }
}
