/*
 * A bottom sheet opened from AddToPlaylistSheet's card view. It inflates its own layout and hands
 * clicks on icon and cardView to two DispatchingClickListener classes, one with code 2 and one
 * with code 4. listener wraps the AddToPlaylistSheet it was opened from. When built with no
 * argument, it wraps a new AddToPlaylistSheet that has the default track instead.
 */
package app.spotify.playlist

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding2.SearchBinding
import app.explore.questions.DispatchingClickListener as ExploreClickListener
import app.question.callbacks.DispatchingClickListener as QuestionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvadex.R

class NewPlaylistSheet(val listener: PlaylistSheetListener = PlaylistSheetListener(AddToPlaylistSheet())) : BottomSheetDialogFragment() {
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
    // Mode 1 falls into the listener's non-zero branch, which makes the container transparent, the
    // same as mode 0.
    setOnShowListener(TransparentBackgroundOnShowListener(1))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // Recreated by the system (rotation, process restore) without what it was opened with: it closes.
    if (savedInstanceState != null) dismiss()
    return DataBindingUtil.inflate<SearchBinding>(inflater, R.layout.layout_spotify_playlist_new_bottom_sheet, container, false).root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    DataBindingUtil.bind<SearchBinding>(view)?.run {
      icon.setOnClickListener(ExploreClickListener(this@NewPlaylistSheet, 2))
      // Unlike the icon's listener, this one is also given the binding, placed between the code
      // and the sheet.
      cardView.setOnClickListener(QuestionClickListener(4, this, this@NewPlaylistSheet))
    }
  }
}
