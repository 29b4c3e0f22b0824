package app.compose

import androidx.preference.SwitchPreference

class SwitchRevertRunnable(
    private val listTile: SwitchPreference,
    private val isCheck: Boolean
): Runnable {
    override fun run() {
        // Sets the switch to the opposite of the isCheck it was given.
        listTile.isChecked = !isCheck
    }
}
