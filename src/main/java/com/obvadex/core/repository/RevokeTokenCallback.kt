package com.obvadex.core.repository

import retrofit2.Response
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import java.io.IOException

/**
 * Callback for [revokeToken]
 */
internal class RevokeTokenCallback : MyCallback<ResponseBody> {

    /**
     * Every outcome is ignored, so callers of revokeToken never learn whether revocation
     * succeeded.
     */
    override fun clientError(response: Response<*>) {
        //EMPTY METHOD
    }

    override fun networkError(e: IOException) {
        //EMPTY METHOD
    }

    override fun serverError(response: Response<*>) {
        //EMPTY METHOD
    }

    override fun success(response: Response<ResponseBody>) {
        //EMPTY METHOD
    }

    override fun unexpectedError(t: Throwable) {
        //EMPTY METHOD
    }
}
