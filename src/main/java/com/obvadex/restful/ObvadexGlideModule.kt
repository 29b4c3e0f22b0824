/*
 * Makes Glide fetch GlideUrl images through its own OkHttp client, backed by a disk cache in the
 * app's cache directory.
 */
package com.obvadex.restful

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import okhttp3.Cache
import java.io.File
import java.io.InputStream

@StabilityInferred(parameters = 1)
class ObvadexGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val cacheForGlide = File(context.cacheDir, "image_glide_okhttp_cache")
        // 100L * 1024 * 1024 is 104,857,600 bytes, and the Long literal keeps the product a Long.
        val cache = Cache(cacheForGlide, 100L * 1024 * 1024)

        val builder = OkHttpClient.Builder()
        builder.cache(cache)
        val glideClient = builder.build()
        // replace rather than append, so this loader takes over from Glide's default
        // GlideUrl-to-InputStream loader.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(glideClient))
    }
}
