package app.reflect.signature

/**
 * A pair of [name]-[signature].
 */
internal data class NameAndSignature(public val name: Name, public val signature: String)
