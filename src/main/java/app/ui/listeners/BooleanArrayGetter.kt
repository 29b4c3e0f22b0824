package app.ui.listeners

/**
 * Returns the entry of [array] at the index given as first argument.
 */
class BooleanArrayGetter(
    private val mode: Int,
    private val array: BooleanArray
) : kotlin.jvm.functions.Function2<Any?, Any?, Boolean> {
    /**
     * p2 is only type-checked by the cast, so a wrong type throws. An index outside the array
     * throws too.
     */
    override fun invoke(p1: Any?, p2: Any?): Boolean {
        val index = (p1 as Number).toInt()
        if (mode == 0) {
            val s = p2 as String
        } else {
            val text = p2 as CharSequence
        }
        return array[index]
    }
}
