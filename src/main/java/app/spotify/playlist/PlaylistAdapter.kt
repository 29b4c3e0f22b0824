/*
 * A RecyclerView adapter with one cell per entry in playlists; PlaylistsObserver creates it once
 * the list arrives. Each cell shows the playlist name, its first image and a line with the owner
 * and track count. A tap goes to a DispatchingClickListener that carries that playlist and this
 * adapter. This is how track, lifecycleOwner and listener reach PlaylistSelectionObserver, which
 * reads all three.
 */
package app.spotify.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CardContentBinding
import app.question.callbacks.DispatchingClickListener
import app.util.CommonUtils
import com.obvadex.R
import spotify.models.PlaylistResponse
import spotify.models.UserProfile

class PlaylistAdapter(var playlists: List<PlaylistResponse>, val track: UserProfile, val lifecycleOwner: LifecycleOwner, val listener: PlaylistSheetListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Read straight from playlists, so replacing that list shows only after a notify call.
   */
  override fun getItemCount() = playlists.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    with(playlists[position]) playlist@{
      // The cast holds because onCreateViewHolder only ever creates PlaylistViewHolder.
      with((holder as PlaylistViewHolder).binding) {
        subtitleText.text = name
        try {
          // first() throws NoSuchElementException for a playlist without images. That and any load
          // failure leave the icon cleared.
          CommonUtils.loadImageOrResource(icon, images.first().url, false, null)
        } catch (exception: Exception) {
          icon.setImageDrawable(null)
        }
        // The owner's name and the total track count, turned into text, fill the two arguments of
        // playlist_info.
        titleText.text = root.context.getString(R.string.playlist_info, owner.name, tracks.total.toString())
        // Set again on every bind, so a recycled cell always dispatches its current playlist.
        root.setOnClickListener(DispatchingClickListener(3, this@playlist, this@PlaylistAdapter))
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return PlaylistViewHolder(DataBindingUtil.inflate<CardContentBinding>(LayoutInflater.from(parent.context), R.layout.cell_spotify_playlist, parent, false))
  }
}
