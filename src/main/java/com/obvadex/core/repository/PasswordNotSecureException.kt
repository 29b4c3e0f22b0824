/*
 * Exception that postCheckPassword wraps in Result.Error for HTTP errors with a body.
 */
package com.obvadex.core.repository

class PasswordNotSecureException(message: String) : Exception(message)
