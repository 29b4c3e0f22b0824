/*
 * Shared OkHttpClient for the main and site generators; while it is null, each of them builds a
 * default client.
 */
package com.obvadex.restful.core

import okhttp3.OkHttpClient

object NetworkClient {
    var okHttpClient: OkHttpClient? = null
}
