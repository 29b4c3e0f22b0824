package app.spotify.playlist

/**
 * Links a playlist row or a NewPlaylistSheet back to the AddToPlaylistSheet that opened it.
 */
class PlaylistSheetListener(val sheet: AddToPlaylistSheet)
