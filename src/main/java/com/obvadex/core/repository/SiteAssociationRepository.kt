/*
 * Loads the site association document and exposes it as nullable LiveData, with no Result wrapper.
 * getSiteAssociation creates a new MutableLiveData per call, enqueues the request and posts either
 * the response body or null. Observers therefore cannot tell a failed request from a response with
 * no body.
 */
package com.obvadex.core.repository

import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvadex.restful.api.SiteAssociationService
import com.obvadex.restful.core.SiteAssociationServiceGenerator
import com.obvadex.restful.pojo.siteAssociation.SiteAssociation
import com.obvadex.restful.retrofit.MyCallback
import java.io.IOException

object SiteAssociationRepository {

    fun getSiteAssociation(): LiveData<SiteAssociation?> {
        // No Loading value is posted, so the LiveData holds no value until one of the handlers
        // below runs.
        val result = MutableLiveData<SiteAssociation?>()

        // Uses SiteAssociationServiceGenerator rather than ObvadexServiceGenerator.
        SiteAssociationServiceGenerator.createService(SiteAssociationService::class.java)
            .getSiteAssociation().enqueue(object : MyCallback<SiteAssociation> {

                override fun success(response: Response<SiteAssociation>) {
                    result.postValue(response.body())
                }

                override fun serverError(response: Response<*>) {
                    result.postValue(null)
                }

                override fun unexpectedError(t: Throwable) {
                    result.postValue(null)
                }

                override fun networkError(e: IOException) {
                    result.postValue(null)
                }

            })
        return result
    }
}
