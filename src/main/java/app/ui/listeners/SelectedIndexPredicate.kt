package app.ui.listeners

/** True for the items whose index is checked; kind 0 tests choice keys, kind 1 choice labels. */
class SelectedIndexPredicate(private val checked: BooleanArray, private val kind: Int) : (Int, Any?) -> Boolean {

    override fun invoke(index: Int, item: Any?): Boolean = checked[index]
}
