/*
 * Maps one argument by caseIndex. Index 0 ignores its input and builds a SupertypeHolder holding
 * only the cyclic-supertypes error type, while any other index casts the input to
 * PredictionTextItem and returns its string form.
 */
package answer.voice

import kotlin.jvm.internal.Lambda
import types.error.ErrorTypes

class SupertypeMapper(arity: Int, val caseIndex: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        @JvmField
        val createSupertypes: SupertypeMapper = SupertypeMapper(1, 0)

        @JvmField
        val stringifier: SupertypeMapper = SupertypeMapper(1, 1)
    }

    override fun invoke(obj: Any?): Any? {
        return when (caseIndex) {
            0 -> SupertypeHolder(
                listOf(ErrorTypes.CYCLIC_SUPERTYPES_TYPE)
            )
            else -> (obj as PredictionTextItem).toString()
        }
    }
}
