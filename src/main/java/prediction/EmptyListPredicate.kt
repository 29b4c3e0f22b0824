/*
 * Returns true for a null or empty list; one shared instance serves as a mapper.
 */
package prediction

internal class EmptyListPredicate : (List<Any?>?) -> Boolean? {
    override fun invoke(list: List<Any?>?): Boolean {
        return if (list == null) true else list.isEmpty()
    }

    companion object {
        val instance = EmptyListPredicate()
    }
}
