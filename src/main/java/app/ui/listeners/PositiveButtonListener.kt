package app.ui.listeners

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/**
 * Hands the picked date to target. Every variant does the same: 0 and 1 (edit profile), 2
 * (birthday step) and 3 (campaign form date field).
 */
class PositiveButtonListener(private val target: (Any?) -> Any?, private val variant: Int) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        target(selection)
    }
}
