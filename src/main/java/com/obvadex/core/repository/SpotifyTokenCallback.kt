/*
 * Delivers the Spotify token fetched by MeRepository.spotifyToken into its LiveData. Success
 * unwraps the token from the GeneralGetResponse envelope and posts Success(null) when the body or
 * data is missing. Client errors post the server's message, or an empty message when there is no
 * error body. Other failures post a Result.Error without text, and network errors are passed to
 * SpacerHelper.postError.
 */
package com.obvadex.core.repository

import retrofit2.Response
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.model.SpotifyToken
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import okhttp3.ResponseBody
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

internal class SpotifyTokenCallback(private val result: MutableLiveData<Result<SpotifyToken?>>) :
    MyCallback<GeneralGetResponse<SpotifyToken>> {
    override fun success(response: Response<GeneralGetResponse<SpotifyToken>>) {
        val body: GeneralGetResponse<SpotifyToken>? = response.body()
        // A null body and null data both give Success(null), so observers must handle a missing
        // token.
        result.postValue(Result.Success(body?.data))
    }

    override fun unauthenticated(response: Response<*>) {
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun clientError(response: Response<*>) {
        // MyCallback's clientError runs before this override parses the body.
        super.clientError(response)
        var errorMessage: String? = null
        try {
            val mapper = ObjectMapper()
            val errorBody: ResponseBody? = response.errorBody()
            if (errorBody == null) {
                result.postValue(Result.Error(RuntimeException("")))
                // Returning here skips the final post, so only one error is posted.
                return
            }
            val jsonObject = JSONObject(errorBody.string())
            val responseError = mapper.readValue(jsonObject.toString(), ResponseError::class.java)
            // Reads message, whereas PutSpotifyCodeCallback reads errorMessage.
            errorMessage = responseError.message
        } catch (e: IOException) {
            // handle failure to read error
        } catch (e: JSONException) {
            // handle failure to read error
        }
        result.postValue(Result.Error(RuntimeException(errorMessage)))
    }

    override fun serverError(response: Response<*>) {
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun unexpectedError(t: Throwable) {
        result.postValue(Result.Error(RuntimeException()))
    }

    override fun networkError(e: IOException) {
        SpacerHelper.postError(e, result)
    }
}
