package com.obvadex.restful

import android.content.Context
import com.obvadex.restful.core.ObvadexRequestInterceptor
import f9.C_2
import okhttp3.OkHttpClient
import g9.b
import java.util.concurrent.TimeUnit

/**
 * Builds a new client on every call; callers reach it only through InitializationResult.
 */
object FlipperInitializer {

    @JvmStatic
    fun initFlipperPlugins(context: Context): InitializationResult {
        val builder = C_2()
        builder.d.add(ObvadexRequestInterceptor(context))

        // Both values are 30 seconds.
        builder.x = b.b(30L, TimeUnit.SECONDS)
        builder.w = b.b(30L, TimeUnit.SECONDS)
        val clientOkHttpClient = OkHttpClient(builder)

        return object : InitializationResult {
            override val okHttpClient: OkHttpClient = clientOkHttpClient
        }
    }

    interface InitializationResult {

        val okHttpClient: OkHttpClient
    }
}
