package com.obvadex.restful.api

import ca.b
import ca.c_2
import ca.e
import ca.o_2
import ca.s_2
import com.obvadex.restful.retrofit.MyCall
import f9.M_2

interface DevicesWebService {

    /**
     * PATH itself holds "{push_token}", so register and unregister share one path and differ only
     * by annotation.
     */
    @e
    @o_2(PATH)
    fun registerPushService(
        @s_2("push_token") pushToken: String,
        @c_2("type") type: String,
        @c_2("provider") provider: String,
    ): MyCall<M_2>

    @b(PATH)
    fun unRegisterPushService(@s_2("push_token") pushToken: String): MyCall<M_2>

    companion object {
        const val PATH = "devices/{push_token}"
    }
}
