package com.obvadex.restful.retrofit

import android.content.Context
import inspector.HttpInspectorInterceptor

/**
 * This is the single place callers obtain the HTTP inspection interceptor.
 */
object ChuckerHelper {
    fun createChuckerInterceptor(context: Context): HttpInspectorInterceptor = HttpInspectorInterceptor()
}
