/*
 * Shows a bottom sheet that lists playlists for the track in track. When the view is created, the
 * title view is set to close the sheet and the card view to open a NewPlaylistSheet, both through
 * SheetClickListener. The list is then requested from PlaylistLoader. PlaylistsObserver takes the
 * first result, builds a PlaylistAdapter from it and stores it in adapter, so adapter stays null
 * until that list arrives.
 */
package app.spotify.playlist

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.CardListBinding
import app.music.PlaylistLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvadex.R
import common.SheetExtra
import spotify.models.UserProfile

class AddToPlaylistSheet(val track: UserProfile = UserProfile("", null, "", null), extra: SheetExtra = { _, _ -> }) : BottomSheetDialogFragment() {
  // Set only by PlaylistsObserver, and stays null if no playlist list is ever delivered.
  var adapter: PlaylistAdapter? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
    // Mode 0 clears the background of the sheet's container each time the dialog is shown.
    setOnShowListener(TransparentBackgroundOnShowListener(0))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // Recreated by the system (rotation, process restore) without what it was opened with: it closes.
    if (savedInstanceState != null) dismiss()
    return DataBindingUtil.inflate<CardListBinding>(inflater, R.layout.layout_spotify_playlist_add_bottom_sheet, container, false).root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    DataBindingUtil.bind<CardListBinding>(view)?.run {
      titleView.setOnClickListener(SheetClickListener(this@AddToPlaylistSheet, 0))
      cardView.setOnClickListener(SheetClickListener(this@AddToPlaylistSheet, 1))

      with(listView) {
        // A layout manager that is already there is kept; otherwise the list gets a vertical
        // linear one.
        if (layoutManager == null) {
          layoutManager = LinearLayoutManager(listView.context)
        }
      }

      // If fetchPlaylists returns null, nothing is observed and the list stays empty. The observer
      // is bound to the sheet's own lifecycle. It is given the LiveData so it can remove itself
      // after the first value.
      PlaylistLoader.fetchPlaylists()?.let { it.observe(this@AddToPlaylistSheet, PlaylistsObserver(it, this@AddToPlaylistSheet, this)) }
    }
  }
}
