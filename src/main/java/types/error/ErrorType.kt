/*
 * A KotlinType for an error: no parameters or supertypes, never nullable, shared error class as
 * scope. Debug message "bad %s" with "X" reads "[Error type: bad X]".
 */
package types.error

import answer.voice.KotlinType
import descriptors.PageConfig
import pages.DefaultPage
import pages.UnrsoldPage

class ErrorType(val kind: ErrorTypeKind, vararg val formatParams: String) : KotlinType {
    val errorMessage = "[Error type: ${String.format(kind.debugMessage, *formatParams)}]"

    override fun getConstructor(): UnrsoldPage = DefaultPage.instance
    override val memberScope: PageConfig get() = ErrorUtils.ERROR_CLASS
    override fun isMarkedNullable(): Boolean = false
    override val parameters: List<Any> get() = emptyList()
    override val supertypes: Collection<KotlinType> get() = emptyList()

    override fun toString(): String = errorMessage
}
