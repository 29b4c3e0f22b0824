package app.playback

/** Holds the state of an option view; [app.dispatch.OptionLabelFormatter] checks its target is one. */
interface ViewStateHolder
