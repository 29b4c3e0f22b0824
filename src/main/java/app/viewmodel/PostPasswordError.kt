/*
 * Wraps an Exception as a SealedAction; equality follows that exception.
 */
package app.viewmodel

data class PostPasswordError(
    val exception: Exception
): SealedAction()
