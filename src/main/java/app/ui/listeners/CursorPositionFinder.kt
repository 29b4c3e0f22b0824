package app.ui.listeners

/**
 * Kind 0 (EditProfileTextWatcher): walks the reformatted phone number. From position it finds the
 * next occurrence of part and returns the index just after it; when part is absent the position
 * stays.
 */
class CursorPositionFinder(private val text: String?, private val kind: Int) : (Int, String) -> Any {
    override fun invoke(position: Int, part: String): Any {
        val index = text?.indexOf(part, position) ?: -1
        return if (index < 0) position else index + part.length
    }
}
