package common

/** The callback an AddToPlaylistSheet is opened with: (song id, enabled). */
typealias SheetExtra = (String, Boolean) -> Unit
