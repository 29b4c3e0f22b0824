/*
 * Builds Retrofit services for a second host, taken from the obvadex.site_base_url system
 * property, using the same client, call adapter and converter setup as the main generator.
 */
package com.obvadex.restful.core

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.obvadex.restful.retrofit.ErrorHandlingAdapter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object SiteAssociationServiceGenerator {
    fun <S> createService(serviceClass: Class<S>?): S {
        // With ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, a JSON [] that arrives where an object is
        // expected deserializes to null instead of failing.
        val objectMapper = jacksonObjectMapper()
                .enable(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT)

        // The base URL is the host root with no version segment, unlike ObvadexServiceGenerator.
        // Each call builds a new ObjectMapper and Retrofit instance.
        val builder = Retrofit.Builder()
                .baseUrl(System.getProperty("obvadex.site_base_url") ?: "https://mobile.app.example/")
                .client(NetworkClient.okHttpClient ?: OkHttpClient.Builder().build())
                .addCallAdapterFactory(ErrorHandlingAdapter.ErrorHandlingCallAdapterFactory())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))

        return builder
                .build()
                .create(serviceClass)
    }
}
