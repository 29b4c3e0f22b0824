package com.obvadex.ui.main.prediction

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import prediction.PredictionInputDialogArgs

class PredictionInputDialog : BottomSheetDialogFragment() {

    private val args: PredictionInputDialogArgs by navArgs()
    /**
     * Starts false and is handed to the screen as shared state.
     */
    private val enabled = MutableLiveData(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132084195)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expanding once the dialog is shown opens the sheet at full height instead of the
        // collapsed peek height.
        dialog.setOnShowListener {
            // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
            val bottomSheetDialog = it as BottomSheetDialog
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PredictionInputScreen(
                    args = args,
                    enabled = enabled,
                )
            }
        }
    }
}
