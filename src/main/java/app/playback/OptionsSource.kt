package app.playback

/** The owner of the option list an [app.dispatch.OptionLabelFormatter] is made for. */
interface OptionsSource
