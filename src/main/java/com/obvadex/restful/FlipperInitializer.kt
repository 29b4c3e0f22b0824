/*
 * Builds an OkHttpClient that sends every request through ObvadexRequestInterceptor, with
 * 30-second read and connect timeouts. It returns the client wrapped in an anonymous
 * InitializationResult. Each call builds a new client; nothing is cached here.
 */
package com.obvadex.restful

import android.content.Context
import com.obvadex.restful.core.ObvadexRequestInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object FlipperInitializer {

    @JvmStatic
    fun initFlipperPlugins(context: Context): InitializationResult {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(ObvadexRequestInterceptor(context))

        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        val clientOkHttpClient = builder.build()

        return object : InitializationResult {
            override val okHttpClient: OkHttpClient = clientOkHttpClient
        }
    }

    interface InitializationResult {

        val okHttpClient: OkHttpClient
    }
}
