/*
 * A dialog that shows an optional message above two buttons, whose clicks go to
 * DialogButtonListener. viewBinding is inflated in onCreateView, used in onViewCreated and cleared
 * in onDestroy, so it holds views only between those calls. dialogBinding is never assigned here;
 * the button listener reads it.
 */
package app.spotify.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding2.CardBaseBinding
import app.campaign.details.CampaignDetailsArgs
import com.obvadex.R

class MessageDialogFragment(val message: String? = null) : DialogFragment() {
  /**
   * Both buttons do nothing while this stays null.
   */
  var dialogBinding: CampaignDetailsArgs? = null
  var viewBinding: CardBaseBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Recreated by the system (rotation, process restore) without what it was opened with: it closes.
    if (savedInstanceState != null) dismiss()
    viewBinding = DataBindingUtil.inflate(inflater, R.layout.layout_dialog_spotify_login, container, false)
    return viewBinding!!.root
  }

  override fun onDestroy() {
    super.onDestroy()
    // Dropped so the fragment no longer holds the inflated views after it is destroyed.
    viewBinding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewBinding!!.run {
      // imageButton uses mode 0 (dismiss and navigate up); cardView uses mode 1 (dismiss and start
      // the campaign).
      imageButton.setOnClickListener(DialogButtonListener(this@MessageDialogFragment, 0))
      cardView.setOnClickListener(DialogButtonListener(this@MessageDialogFragment, 1))

      textView.text = message
      // A null message removes the text view from the layout instead of leaving an empty line.
      textView.visibility = if (message != null) View.VISIBLE else View.GONE
    }
  }
}
