/*
 * True when an element, cast to String, is found in usernameList or selectedItemsList; removeAll
 * uses it to drop such elements.
 */
package app.follow

class FilterPredicate(
    private val id: Int,
    private val usernameList: ArrayList<String>,
    private val selectedItemsList: ArrayList<Any?>
) : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean {
        when (id) {
            0 -> {
                return usernameList.contains(it as String) || selectedItemsList.contains(it)
            }

            else -> {
                return usernameList.contains(it as String) || selectedItemsList.contains(it)
            }
        }
    }
}
