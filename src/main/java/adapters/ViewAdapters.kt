package adapters

import android.view.View

/** Binding adapters shared by the sign-in and register layouts. */
object ViewAdapters {

    /**
     * A busy view gives its place to the progress bar shown while its request runs: it is hidden
     * (keeping its space) while busy, and shown again afterwards.
     */
    @JvmStatic
    fun setBusy(view: View, busy: Boolean) {
        view.visibility = if (busy) View.INVISIBLE else View.VISIBLE
    }
}
