/*
 * When a BottomSheetDialog is shown, the background of its design_bottom_sheet container becomes
 * transparent. Both branches of mode run the same code, so mode 0 and 1 give the same result.
 */
package app.spotify.playlist

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class TransparentBackgroundOnShowListener(val mode: Int) : DialogInterface.OnShowListener {
  override fun onShow(dialog: DialogInterface) {
    when (mode) {
      // Attached to anything but a BottomSheetDialog, the cast throws ClassCastException; if the
      // container is not found, nothing changes.
      0 -> dialog.run { (this as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background = ColorDrawable(Color.TRANSPARENT) }
      else -> dialog.run { (this as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background = ColorDrawable(Color.TRANSPARENT) }
    }
  }
}
