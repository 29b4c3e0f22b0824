/*
 * Bottom sheet dialog that hosts a Compose open-ended answer input for a question and opens fully
 * expanded. Navigation arguments supply the question through args. The screen observes the enabled
 * LiveData to decide whether the text field takes focus. Text edits and the send button are
 * forwarded to handler objects built around this dialog.
 */
package com.obvadex.ui.main.prediction

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.question.callbacks.NavigationActionHandler
import app.question.callbacks.QuestionActionHandler
import prediction.PredictionInputDialogArgs
import prediction.PredictionOpenEndedInputStatefulView

class PredictionInputDialog : BottomSheetDialogFragment() {

    val args: PredictionInputDialogArgs by navArgs()
    /**
     * Starts false, which makes the text field request focus; true would stop that.
     */
    private val enabled = MutableLiveData(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NORMAL, 2132084195)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expands the sheet once it is on screen, so the whole input is visible instead of only
        // the peek height.
        dialog.setOnShowListener {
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

    /**
     * The answer input. Sending posts the typed text as this question's answer (QuestionActionHandler
     * kind 7, which reads [args]); closing pops the dialog (NavigationActionHandler kind 1). The
     * input stays usable while [enabled] holds false.
     */
    @Composable
    private fun PredictionInputScreen(args: PredictionInputDialogArgs, enabled: MutableLiveData<Boolean>) {
        // Read as Compose state, so any change to enabled recomposes the input.
        val busy by enabled.observeAsState(false)
        // Each text change is passed to the QuestionActionHandler that names postAnswer, and send
        // invokes the NavigationActionHandler that names dismiss; the send button is always
        // enabled.
        PredictionOpenEndedInputStatefulView(
            shouldFocus = !busy,
            sendEnabled = true,
            onValueChange = { QuestionActionHandler(1, this, PredictionInputDialog::class.java, "postAnswer", "postAnswer(Ljava/lang/String;)V", 0, 7)(it) },
            onClickSend = { NavigationActionHandler(0, this, PredictionInputDialog::class.java, "dismiss", "dismiss()V", 0, 1)() },
        )
    }
}
