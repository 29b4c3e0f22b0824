package app.filter

/** Merged predicate: kinds 21 and 29 keep the non-null items of a list. */
class NonNullFilter(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = when (kind) {
        21, 29 -> item != null
        else -> throw IllegalArgumentException("NonNullFilter kind $kind")
    }
}
