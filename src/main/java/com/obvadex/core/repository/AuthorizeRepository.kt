package com.obvadex.core.repository

import com.obvadex.restful.api.SpotifyService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.model.Authorize
import com.obvadex.restful.pojo.result.Result

object AuthorizeRepository {

    /**
     * Any exception but a cancellation, including one from building the service, comes back as Result.Error instead
     * of propagating.
     */
    suspend fun fetchAuthorize(): Result<Authorize?> {
        return try {
            val service = ObvadexServiceGenerator.createService(SpotifyService::class.java)
            val response = service.getAuthorize()
            Result.Success(response.data)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
