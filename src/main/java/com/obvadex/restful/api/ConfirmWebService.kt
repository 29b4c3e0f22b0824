package com.obvadex.restful.api

import ca.o_2
import ca.s_2
import com.obvadex.restful.retrofit.MyCall
import f9.M_2

interface ConfirmWebService {

    /**
     * Resolves to "confirm/sms/{username}/{token}", differing from ConfirmService only by the
     * "/sms" segment.
     */
    @o_2(PATH + SMS + USERNAME + TOKEN)
    fun postVerifyPhone(
        @s_2("username") username: String,
        @s_2("token") token: String,
    ): MyCall<M_2>

    companion object {
        const val PATH = "confirm"
        const val USERNAME = "/{username}"
        const val TOKEN = "/{token}"
        const val SMS = "/sms"
    }
}
