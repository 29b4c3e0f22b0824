package adapters

import com.annimon.stream.function.IndexedPredicate

/** Kinds 21 and 22 adapt an (index, item) test to Stream.filterIndexed. */
class LambdaAdapter(private val test: (Int, Any?) -> Boolean, private val kind: Int) : IndexedPredicate<Any?> {

    override fun test(index: Int, value: Any?): Boolean = test.invoke(index, value)
}
