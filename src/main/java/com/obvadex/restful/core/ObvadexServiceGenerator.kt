/*
 * Builds a Retrofit implementation of a service interface for the main API, using the shared
 * client, the error-handling call adapter and a Jackson converter.
 */
package com.obvadex.restful.core

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.obvadex.restful.retrofit.ErrorHandlingAdapter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object ObvadexServiceGenerator {

    @JvmStatic
    fun <S> createService(serviceClass: Class<S>): S {
        val objectMapper = jacksonObjectMapper()
                .enable(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT)

        // The obvadex.api_base_url system property overrides the default base URL. Retrofit
        // requires the base URL to end with a slash, so relative paths such as users/{username}
        // are appended to it.
        val builder = Retrofit.Builder()
                .baseUrl(System.getProperty("obvadex.api_base_url") ?: "https://api.app.example/v1/")
                .client(NetworkClient.okHttpClient ?: OkHttpClient.Builder().build())
                .addCallAdapterFactory(ErrorHandlingAdapter.ErrorHandlingCallAdapterFactory())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))

        return builder
                .build()
                .create(serviceClass)
    }
}
