package com.obvadex.restful.api

import ca.c_2
import ca.e
import ca.p_2
import ca.s_2
import com.obvadex.restful.retrofit.MyCall
import f9.M_2

interface ActivitiesWebService {

    /**
     * Resolves to "activities/{id}/read"; channel is sent under the key "channel".
     */
    @e
    @p_2(PATH + ID + READ)
    fun putRead(@s_2("id") id: Int, @c_2("channel") channel: String): MyCall<M_2>

    companion object {
        const val PATH = "activities"
        const val ID = "/{id}"
        const val READ = "/read"
    }
}
