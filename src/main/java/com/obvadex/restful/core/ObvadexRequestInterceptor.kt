/*
 * OkHttp interceptor that appends _locale to every request URL, and appends access_token when the
 * stored token is non-empty and the URL is not an oauth/token request. It also adds a version
 * header. The token and the locale are read through the context on every request, and setContext
 * can replace that context.
 */
package com.obvadex.restful.core

import android.content.Context
import android.text.TextUtils
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.core.util.manager.SharedPreferencesManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ObvadexRequestInterceptor(private var context: Context) : Interceptor {

    fun setContext(context: Context) {
        this.context = context
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = SharedPreferencesManager.getAccessToken(context)
        val request = chain.request()
        val addedHttpUrl = request.url.newBuilder()
                .addQueryParameter("_locale", LocaleManager.getWebAPILocale(context))
        // This is a substring test, so any URL containing oauth/token, such as one ending in
        // oauth/token?grant_type=x, gets only _locale.
        val isTokenRequest = request.url.toString().contains("oauth/token")
        if (!TextUtils.isEmpty(accessToken) && !isTokenRequest) {
            addedHttpUrl.addQueryParameter(
                    "access_token", SharedPreferencesManager.getAccessToken(context)
            )
        }
        val builder = request.newBuilder()
                .addHeader("Obvadex-Version", "2025-07-02")
        builder.url(addedHttpUrl.build())
        return chain.proceed(builder.build())
    }
}
