package app.compose

import androidx.preference.SwitchPreference

class SwitchRevertRunnable(
    private val listTile: SwitchPreference,
    private val isCheck: Boolean
): Runnable {
    /** The save callback's form: code tells which failure reverts the switch (ConnectivityMonitor). */
    constructor(listTile: SwitchPreference, isCheck: Boolean, @Suppress("UNUSED_PARAMETER") code: Int) : this(listTile, isCheck)

    override fun run() {
        // Sets the switch to the opposite of the isCheck it was given.
        listTile.isChecked = !isCheck
    }
}
