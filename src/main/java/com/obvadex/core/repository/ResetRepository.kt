/*
 * Submits a username, token and new password through a fresh ResetWebService inside a coroutine,
 * wrapping the response body in Result.Success.
 */
package com.obvadex.core.repository

import com.obvadex.restful.api.ResetWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.result.Result

import okhttp3.ResponseBody

object ResetRepository {
    suspend fun postReset(username: String?, token: String?, password: String?): Result<ResponseBody> {
        return try {
            val resetWebService = ObvadexServiceGenerator.createService(ResetWebService::class.java)
            val rb: ResponseBody = resetWebService.postReset(username, token, password)
            Result.Success(rb)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: java.lang.Exception) {
            Result.Error(e)
        }
    }
}
