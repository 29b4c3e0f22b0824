package app.dispatch

import app.campaign.DisplayOption

/** Told when the option list it shows changes. */
interface FocusListener {
    fun onListChanged(options: List<DisplayOption>)
}
