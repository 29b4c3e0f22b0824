/*
 * Downloads a map of string keys to string values from whatever URL each call passes through @Url.
 */
package com.obvadex.restful.api

import retrofit2.http.GET
import retrofit2.http.Url

import com.obvadex.restful.retrofit.MyCall

interface I18nWebService {

    @GET
    fun getLocaleJsonFile(
        @Url
        fileUrl: String?
    ): MyCall<Map<String, String>>

}
