/*
 * Declares two parameterless GETs: avatars returns a list of plain strings and backgrounds a list
 * of BackgroundImage. Each result is wrapped in GeneralGetResponse and returned as MyCall.
 */
package com.obvadex.restful.api

import retrofit2.http.GET

import com.obvadex.restful.pojo.BackgroundImage
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall

interface ThemeWebService {

    @GET(AVATARS_PATH)
    fun getAvatars(): MyCall<GeneralGetResponse<List<String>>>

    @GET(BACKGROUNDS_PATH)
    fun getBackgrounds(): MyCall<GeneralGetResponse<List<BackgroundImage>>>



    companion object {
        const val AVATARS_PATH = "avatars"
        const val BACKGROUNDS_PATH = "backgrounds"
    }
}
