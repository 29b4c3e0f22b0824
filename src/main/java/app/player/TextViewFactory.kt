package app.player

import android.content.Context
import android.widget.TextView

/** Creates the [TextView] that [SpannedText] hosts. */
val textViewFactory: (Context) -> TextView = { context -> TextView(context) }
