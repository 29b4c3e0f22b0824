/*
 * Adds a Bearer Authorization header from PlaylistLoader.accessToken, which is read on every
 * request. A null token gives the header value "Bearer " with nothing after it.
 */
package com.obvadex.restful.core

import app.music.PlaylistLoader
import okhttp3.Interceptor
import okhttp3.Response

class SpotifyRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken: String = PlaylistLoader.accessToken ?: ""

        val request = chain.request()
        val builder = request.newBuilder()
                .addHeader("Authorization", "Bearer $accessToken")
        return chain.proceed(builder.build())
    }
}
