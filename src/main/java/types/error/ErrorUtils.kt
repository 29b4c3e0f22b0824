/*
 * Builds and recognises error placeholders. createErrorType formats an ErrorType, then wraps it in
 * an ErrorClassType with an empty argument list and a plain descriptor of kind 7 built from the
 * type's message. createErrorDescriptor picks the flagged or plain descriptor class.
 */
package types.error

import answer.voice.KotlinType
import descriptors.CustomEventField
import names.Name
import app.util.CommonUtils

object ErrorUtils {
    val ERROR_SCOPE: ErrorScope = ErrorScope
    /**
     * Initializers run in declaration order, so ERROR_CLASS exists before the two error types
     * below are built.
     */
    val ERROR_CLASS: ErrorClass = ErrorClass(Name.special("<Error class: unknown class>"))
    val CYCLIC_SUPERTYPES_TYPE: ErrorClassType = createErrorType(ErrorTypeKind.CYCLIC_SUPERTYPES)
    val ERROR_PROPERTY_TYPE: ErrorClassType = createErrorType(ErrorTypeKind.ERROR_PROPERTY_TYPE)
    /**
     * The set holds a single error property descriptor.
     */
    val ERROR_SET: Set<Any> = CommonUtils.singletonSet(ErrorPropertyDescriptor())

    fun createErrorDescriptor(kind: Int, withFlag: Boolean, vararg formatParams: String): ErrorDescriptor {
        return if (withFlag) ErrorDescriptorWithFlag(kind, *formatParams) else ErrorDescriptor(kind, *formatParams)
    }

    fun createSimpleErrorDescriptor(kind: Int, vararg formatParams: String): ErrorDescriptor {
        return createErrorDescriptor(kind, false, *formatParams)
    }

    fun createErrorType(kind: ErrorTypeKind, vararg formatParams: String): ErrorClassType =
        createErrorClassType(kind, emptyList(), createErrorTypeInstance(kind, *formatParams), *formatParams)

    fun createErrorTypeInstance(kind: ErrorTypeKind, vararg formatParams: String): ErrorType =
        ErrorType(kind, *formatParams)

    fun createErrorClassType(kind: ErrorTypeKind, list: List<Any>, q: KotlinType, vararg formatParams: String): ErrorClassType =
        ErrorClassType(q, createSimpleErrorDescriptor(7, q.toString()), kind, list, false, *formatParams)

    fun isErrorType(descriptor: CustomEventField?): Boolean =
        descriptor != null && (descriptor is ErrorClass || descriptor.containingDeclaration is ErrorClass || descriptor === ERROR_SCOPE)
}
