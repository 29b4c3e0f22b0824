/*
 * Callback-based call whose enqueue reports results through MyCallback rather than Retrofit's
 * Callback.
 */
package com.obvadex.restful.retrofit

interface MyCall<T> {
    fun enqueue(callback: MyCallback<T>?)
    fun cancel()
    fun isExecuted(): Boolean
}
