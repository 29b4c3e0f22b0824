/*
 * Builds Retrofit services for the Spotify Web API at a fixed base URL, with the same call adapter
 * and Jackson settings as the other generators.
 */
package com.obvadex.restful.core

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.obvadex.restful.retrofit.ErrorHandlingAdapter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object SpotifyServiceGenerator {
    @JvmStatic
    fun <S> createService(serviceClass: Class<S>?): S? {
        val objectMapper = jacksonObjectMapper()
                .enable(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT)

        // Unlike the other generators, this one has no default client: callers must set
        // SpotifyNetworkClient.okHttpClient first, or they get null back.
        val okHttpClient = SpotifyNetworkClient.okHttpClient ?: return null

        val builder = Retrofit.Builder()
                .baseUrl("https://api.spotify.com/v1/")
                .client(okHttpClient)
                .addCallAdapterFactory(ErrorHandlingAdapter.ErrorHandlingCallAdapterFactory())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))

        return builder.build().create(serviceClass)
    }
}
