/*
 * Lets Retrofit service methods return MyCall: the factory claims only MyCall<T> return types, and
 * the adapter wraps Retrofit's Call so that enqueue routes each outcome to one MyCallback method.
 * HTTP responses are sorted by status code, with 401 checked before the wider 4xx range. Transport
 * failures are split into IOException, treated as network errors, and anything else, treated as
 * unexpected and also reported to Crashlytics.
 */
package com.obvadex.restful.retrofit

import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ErrorHandlingAdapter {
    class ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {
        override fun get(
            returnType: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
        ): CallAdapter<*, *>? {
            // Returning null lets Retrofit try other factories for return types that are not
            // MyCall.
            if (getRawType(returnType) != MyCall::class.java) return null

            if (returnType !is ParameterizedType) throw IllegalStateException(
                "MyCall must have generic type (e.g., MyCall<ResponseBody>)"
            )
            // For MyCall<User> this yields User, which Retrofit uses to pick the body converter.
            val responseType = getParameterUpperBound(0, returnType)!!
            return ErrorHandlingCallAdapter<Any?>(responseType)
        }

        class ErrorHandlingCallAdapter<R>(private val responseType: Type) : CallAdapter<R, MyCall<R>> {
            override fun responseType(): Type = responseType
            override fun adapt(call: Call<R>): MyCall<R> = MyCallAdapter(call)
        }
    }

    class MyCallAdapter<T>(
        private val call: Call<T>
    ) : MyCall<T> {
        override fun enqueue(callback: MyCallback<T>?) {
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val code = response.raw().code
                    when {
                        // Order matters: 401 must come before 400..499, or it would be reported as
                        // clientError; codes outside 200..599, such as 1xx or 3xx, fall through to
                        // unexpectedError.
                        code in 200..299 -> callback!!.success(response)
                        code == 401 -> callback!!.unauthenticated(response)
                        code in 400..499 -> callback!!.clientError(response)
                        code in 500..599 -> callback!!.serverError(response)
                        else -> callback!!.unexpectedError(RuntimeException("Unexpected response $response"))
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    if (t is IOException) {
                        callback!!.networkError(t)
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(t)
                        callback!!.unexpectedError(t)
                    }
                }
            })
        }

        override fun cancel() = call.cancel()

        override fun isExecuted(): Boolean = call.isExecuted()
    }
}
