package exceptions

/**
 * Extends Throwable, not Exception, so catch (e: Exception) blocks do not catch it.
 */
class ErrorException(message: String) : Throwable(message) {
    // The second argument is not used.
    constructor(message: String, variant: Int) : this(message)
}
