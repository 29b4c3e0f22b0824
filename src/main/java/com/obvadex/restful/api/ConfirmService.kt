package com.obvadex.restful.api

import ca.o_2
import ca.s_2
import com.obvadex.restful.retrofit.MyCall
import f9.M_2

interface ConfirmService {

    /**
     * Resolves to "confirm/{username}/{token}"; username comes before token in the path.
     */
    @o_2(PATH + USERNAME + TOKEN)
    fun confirmEmail(
        @s_2("username") username: String,
        @s_2("token") token: String,
    ): MyCall<M_2>

    companion object {
        const val PATH = "confirm"
        const val USERNAME = "/{username}"
        const val TOKEN = "/{token}"
    }
}
