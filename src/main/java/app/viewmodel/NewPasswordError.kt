/*
 * AuthResult variant holding one Exception, with data-class equality and copy.
 */
package app.viewmodel

data class NewPasswordError(
    val exception: Exception
) : AuthResult()
