package media

/** Where a media answer lives: already on the server, or a local copy still to upload. */
enum class MediaKind {
    REMOTE,
    LOCAL_CACHE,
}
