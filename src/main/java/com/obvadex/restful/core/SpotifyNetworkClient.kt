/*
 * Client for the Spotify services; while it is null, SpotifyServiceGenerator returns null.
 */
package com.obvadex.restful.core

import okhttp3.OkHttpClient

object SpotifyNetworkClient {
    var okHttpClient: OkHttpClient? = null
}
