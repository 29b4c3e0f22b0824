/*
 * Posts a referral for a username through a freshly created UserService inside a coroutine,
 * wrapping the returned body in Result.Success.
 */
package com.obvadex.core.repository

import com.obvadex.restful.api.UserService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.result.Result

import okhttp3.ResponseBody
import kotlin.coroutines.cancellation.CancellationException

object ReferralRepository {
     /**
      * Every exception except coroutine cancellation is returned as Result.Error rather than
      * thrown; cancellation is rethrown.
      */
     suspend fun postReferral(username: String?): Result<ResponseBody> {
        return try {
            val userService: UserService = ObvadexServiceGenerator.createService(
                UserService::class.java
            )
            // username is passed as it is, so a null reaches postReferral without a check here.
            val t: ResponseBody = userService.postReferral(username)
            Result.Success(t)
        } catch (e: CancellationException) {
            throw e
        } catch (e: java.lang.Exception) {
            Result.Error(e)
        }
    }
}
