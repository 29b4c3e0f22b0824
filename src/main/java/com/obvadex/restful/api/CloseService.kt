package com.obvadex.restful.api

import ca.c_2
import ca.e
import ca.o_2
import com.obvadex.restful.retrofit.MyCall
import f9.M_2

interface CloseService {

    /**
     * Resolves to "close"; the value is sent under the key "current".
     */
    @e
    @o_2(PATH)
    fun closeAccount(@c_2("current") current: String): MyCall<M_2>

    companion object {
        const val PATH = "close"
    }
}
