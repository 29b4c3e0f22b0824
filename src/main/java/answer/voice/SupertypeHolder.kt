/*
 * Pairs a given supertype collection with a mutable list that starts as the single
 * cyclic-supertypes error type.
 */
package answer.voice

import types.error.ErrorTypes

class SupertypeHolder(allSupertypes: Collection<*>) {
    var supertypes: List<*>
    val allSupertypes: Collection<*>

    init {
        this.allSupertypes = allSupertypes
        supertypes = listOf(ErrorTypes.CYCLIC_SUPERTYPES_TYPE)
    }
}
