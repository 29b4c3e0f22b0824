package app.input

/**
 * What the media input question asks its onEvent handler to do. The handler (CampaignActionHandler
 * kind 1, which names it voice.PermissionState) branches on the declaration order.
 */
enum class MediaInputEvent {
    OnOpenPickerOnly,
    OnOpenCamera,
    OnAskUserToWatchVideo
}
