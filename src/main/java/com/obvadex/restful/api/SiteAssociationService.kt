/*
 * Fetches the document at the PATH location, resolved against the base URL, and decodes it as
 * SiteAssociation.
 */
package com.obvadex.restful.api

import retrofit2.http.GET

import com.obvadex.restful.pojo.siteAssociation.SiteAssociation
import com.obvadex.restful.retrofit.MyCall

interface SiteAssociationService {

    @GET(PATH)
    fun getSiteAssociation(): MyCall<SiteAssociation>

    companion object {
        const val PATH = "apple-app-site-association"
    }
}
