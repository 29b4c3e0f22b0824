/*
 * Creates a Chucker OkHttp interceptor from the given Context.
 */
package com.obvadex.restful.retrofit

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor

object ChuckerHelper {
    fun createChuckerInterceptor(context: Context): ChuckerInterceptor = ChuckerInterceptor(context)
}
