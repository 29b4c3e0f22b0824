package app.ui.listeners

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import kotlin.jvm.internal.Lambda
import pickers.PickerSelectionHandler
import selection.SelectionHandler

class PositiveButtonListener(private val target: Lambda<*>, private val variant: Int) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        // Variants 0 and 1 share PickerResultHandler, 2 uses PickerSelectionHandler, and any other
        // SelectionHandler. A mismatched target throws ClassCastException.
        when (variant) {
            0 -> (target as PickerResultHandler).invoke(selection)
            1 -> (target as PickerResultHandler).invoke(selection)
            2 -> (target as PickerSelectionHandler).invoke(selection)
            else -> (target as SelectionHandler).invoke(selection)
        }
    }
}
