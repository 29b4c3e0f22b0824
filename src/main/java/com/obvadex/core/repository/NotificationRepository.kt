/*
 * Sends a notification preference change for a channel and action, converting enable to 1 or 0.
 * The request is enqueued with the caller's callback, which receives the outcome.
 */
package com.obvadex.core.repository

import com.obvadex.restful.api.NotificationWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody

object NotificationRepository {

    fun putPreferences(
        channel: String?,
        action: String?,
        enable: Boolean,
        callback: MyCallback<ResponseBody>?
    ) = ObvadexServiceGenerator.createService(
        NotificationWebService::class.java
    ).putPreferences(channel, action, if (enable) 1 else 0).enqueue(callback)
}
