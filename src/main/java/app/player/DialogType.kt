package app.player

/** Which post a hide confirmation from [MessageDialogHelper] is about. */
enum class DialogType {
    CAMPAIGN,
    PREDICTION,
}
