package app.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CopyToClipboardAction(
    private val context: Context,
    private val field: String,
    private val coroutineScope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        // Get the clipboard manager
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        // Check if the clipboard manager is available
        clipboardManager?.let {
            // Create a new ClipData with the text to copy
            val clipData = ClipData.newPlainText("Copied Text", field)

            // Set the ClipData to the clipboard
            it.setPrimaryClip(clipData)

            // The snackbar call suspends, so it is launched on the scope rather than run in this
            // handler. It only shows once the clipboard service was found.
            coroutineScope.launch {
                ShowSnackbarCoroutine(scaffoldState, message).run()
            }
        }
    }
}
