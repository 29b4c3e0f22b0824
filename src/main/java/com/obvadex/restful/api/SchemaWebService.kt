/*
 * Fetches a list of FieldsSchema from schema/users, the path that "$PATH$USERS" joins from the
 * companion constants.
 */
package com.obvadex.restful.api

import retrofit2.http.GET

import com.obvadex.restful.pojo.FieldsSchema
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall

interface SchemaWebService {
    @GET("$PATH$USERS")
    fun getSchema(): MyCall<GeneralGetResponse<List<FieldsSchema>>>



    companion object {
        const val PATH = "schema"
        const val USERS = "/users"
    }
}
