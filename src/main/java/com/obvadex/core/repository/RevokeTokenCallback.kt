package com.obvadex.core.repository

import aa.N_2
import com.obvadex.restful.retrofit.MyCallback
import f9.M_2
import java.io.IOException

/**
 * Callback for [revokeToken]
 */
internal class RevokeTokenCallback : MyCallback<M_2> {

    /**
     * Every outcome is ignored, so callers of revokeToken never learn whether revocation
     * succeeded.
     */
    override fun clientError(response: N_2<*>) {
        //EMPTY METHOD
    }

    override fun networkError(e: IOException) {
        //EMPTY METHOD
    }

    override fun serverError(response: N_2<*>) {
        //EMPTY METHOD
    }

    override fun success(response: N_2<M_2>) {
        //EMPTY METHOD
    }

    override fun unexpectedError(t: Throwable) {
        //EMPTY METHOD
    }
}
