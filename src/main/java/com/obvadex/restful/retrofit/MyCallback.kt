package com.obvadex.restful.retrofit

import retrofit2.Response
import java.io.IOException

/**
 * Outcome of a [MyCall]. ErrorHandlingAdapter routes each response by its code: 2xx to success,
 * 401 to unauthenticated, other 4xx to clientError, 5xx to serverError; an IOException to
 * networkError and anything else to unexpectedError. A callback for a wider type (for example
 * MyCallback<Any?>) also serves calls of narrower types.
 */
interface MyCallback<in T> {
    fun success(response: Response<@UnsafeVariance T>)
    fun unauthenticated(response: Response<*>) {}
    fun clientError(response: Response<*>) {}
    fun serverError(response: Response<*>)
    fun networkError(e: IOException)
    fun unexpectedError(t: Throwable)
}
