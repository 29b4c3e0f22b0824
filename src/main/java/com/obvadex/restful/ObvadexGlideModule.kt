package com.obvadex.restful

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.b
import com.bumptech.glide.k_2
import f9.C_2
import okhttp3.OkHttpClient
import okhttp3.Cache
import java.io.File
import v0.a_2

@StabilityInferred(parameters = 1)
class ObvadexGlideModule : a_2() {

    override fun registerComponents(context: Context, glide: b, registry: k_2) {
        // Lives under cacheDir, which the system may clear when storage runs low.
        val cacheForGlide = File(context.cacheDir, "image_glide_okhttp_cache")
        // 100L * 1024 * 1024 = 104,857,600 bytes, i.e. 100 MiB.
        val cache = Cache(cacheForGlide, 100L * 1024 * 1024)

        val builder = C_2()
        builder.k = cache
        val glideClient = OkHttpClient(builder)
        registry.j(e0.b(glideClient))
    }
}
