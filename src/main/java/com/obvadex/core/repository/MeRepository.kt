/*
 * Starts the profile-related web requests and reports each one's progress as Result values. Every
 * method except putPassword follows one pattern. It creates a fresh MutableLiveData and posts
 * Loading. It then obtains a MeWebService from ObvadexServiceGenerator, enqueues the call with a
 * callback class bound to that LiveData, and returns the LiveData at once. Observers therefore see
 * Loading followed by whatever the callback posts. putPassword is a suspend function instead: it
 * returns a single Result and turns exceptions into Result.Error itself.
 */
package com.obvadex.core.repository

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.restful.api.MeWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.HashTag
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.pojo.error.ResponseError
import com.obvadex.restful.pojo.model.SpotifyToken
import com.obvadex.restful.pojo.result.Result
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import okhttp3.MediaType.Companion.toMediaType
import java.io.File
import org.json.JSONObject

/**
 * A singleton holding no state; each call builds its own LiveData, so concurrent requests never
 * share one.
 */
object MeRepository {

    fun fetch(): LiveData<Result<UserProfileData?>> {
        val result: MutableLiveData<Result<UserProfileData?>> = MutableLiveData()
        // postValue defers delivery to the main thread; if the callback posts before that runs,
        // observers may see only the final value.
        result.postValue(Result.Loading)
        val meService: MeWebService = ObvadexServiceGenerator.createService(MeWebService::class.java)
        // enqueue returns without waiting, so the LiveData is handed back while the request is
        // still running.
        meService.getMe().enqueue(FetchCallback(result))
        return result
    }

    fun fetchHashTags(): LiveData<Result<List<HashTag>?>> {
        val result: MutableLiveData<Result<List<HashTag>?>> = MutableLiveData()
        result.postValue(Result.Loading)
        val meService: MeWebService = ObvadexServiceGenerator.createService(MeWebService::class.java)
        meService.getHashTags().enqueue(FetchHashTagsCallback(result))
        return result
    }

    fun postPhoto(urlString: String?, uri: Uri?): LiveData<Result<ResponseBody>> {
        val fields: MutableMap<String, RequestBody> = HashMap()
        // The url field is sent only when a URL is given; otherwise the map stays empty.
        if (urlString != null) fields["url"] = urlString.toRequestBody(MultipartBody.FORM)

        var photo: MultipartBody.Part? = null
        if (uri != null) {
            // The Uri's path is used directly as a file-system path, so it must name a readable
            // file.
            val imageFile = File(uri.path!!)
            // The body is declared as image/jpg whatever the file holds.
            val requestFile = imageFile.asRequestBody(
                "image/jpg".toMediaType()
            )
            // For a path ending in pic.jpg this makes a form part named "file" with filename
            // "pic.jpg"; with a null uri the part stays null.
            photo = MultipartBody.Part.createFormData("file", imageFile.name, requestFile
            )
        }

        val result: MutableLiveData<Result<ResponseBody>> = MutableLiveData()
        result.postValue(Result.Loading)
        val meService: MeWebService = ObvadexServiceGenerator.createService(MeWebService::class.java)
        meService.postPhoto(fields, photo).enqueue(PostPhotoCallback(result))
        return result
    }

    /**
     * Passes type, campaignId and fields through unchanged; any of them may be null.
     */
    fun put(
        type: String?,
        campaignId: Int?,
        fields: Map<String, String>?
    ): LiveData<Result<ResponseBody>> {
        val result: MutableLiveData<Result<ResponseBody>> = MutableLiveData()
        result.postValue(Result.Loading)
        val meService: MeWebService = ObvadexServiceGenerator.createService(MeWebService::class.java)
        meService.updateMyProfile(type, campaignId, fields).enqueue(PutCallback(result))
        return result
    }

    fun putEmail(email: String): LiveData<Result<ResponseBody>> {
        val result: MutableLiveData<Result<ResponseBody>> = MutableLiveData()
        result.postValue(Result.Loading)
        val meService: MeWebService = ObvadexServiceGenerator.createService(MeWebService::class.java)
        meService.putEmail(email).enqueue(PutEmailCallback(result))
        return result
    }

    /**
     * Unlike the LiveData methods, this suspends until the request ends and returns its outcome
     * directly, never Result.Loading.
     */
    suspend fun putPassword(oldPassword: String?, newPassword: String?): Result<ResponseBody> {
        try {
            // Calling the request function
            val meService: MeWebService =
                ObvadexServiceGenerator.createService(MeWebService::class.java)
            return Result.Success(meService.putPassword(oldPassword, newPassword))
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            // Rethrown so that coroutine cancellation propagates; otherwise the generic catch
            // below would turn it into Result.Error.
            throw e
        } catch (e: Exception) {
            // Catching exception form the request function
            return try {
                if (e is HttpException) {
                    // Checking if the error is an Http error
                    val errorBody: ResponseBody? = e.response()?.errorBody()
                    if (errorBody != null) {
                        // Extracting error message from the error body
                        val jsonObject = JSONObject(errorBody.string())
                        // Only message is used, not errorMessage; a body that is not a JSON object
                        // throws here and lands in the parseException catch.
                        val responseError: ResponseError = ObjectMapper()
                            .readValue(jsonObject.toString(), ResponseError::class.java)
                        return Result.Error(RuntimeException(responseError.message))
                    } else {
                        // Without an error body, the HttpException itself is returned.
                        Result.Error(e)
                    }
                } else {
                    // The error was not an Http error process it directly
                    Result.Error(e)
                }
            } catch (parseException: Exception) {
                // Reading the error body failed
                Result.Error(parseException)
            }
        }
    }

    fun putPhone(
        countryCode: String?,
        phoneNumber: String?
    ): LiveData<Result<ResponseBody>> {
        val result: MutableLiveData<Result<ResponseBody>> = MutableLiveData()
        result.postValue(Result.Loading)
        val meService: MeWebService = ObvadexServiceGenerator.createService(MeWebService::class.java)
        meService.putPhone(countryCode, phoneNumber).enqueue(PutPhoneCallback(result))
        return result
    }

    /**
     * Its Result type allows a null body, since PutSpotifyCodeCallback posts an empty success body
     * as Success(null).
     */
    fun putSpotifyCode(code: String): LiveData<Result<ResponseBody?>> {
        val result: MutableLiveData<Result<ResponseBody?>> = MutableLiveData()
        result.postValue(Result.Loading)
        val meService: MeWebService = ObvadexServiceGenerator.createService(MeWebService::class.java)
        meService.putSpotifyCode(code).enqueue(PutSpotifyCodeCallback(result))
        return result
    }

    fun putUsername(username: String?): LiveData<Result<ResponseBody>> {
        val result: MutableLiveData<Result<ResponseBody>> = MutableLiveData()
        result.postValue(Result.Loading)
        val meService: MeWebService = ObvadexServiceGenerator.createService(MeWebService::class.java)
        meService.putUsername(username).enqueue(PutUsernameCallback(result))
        return result
    }

    fun resendVerifyCode(userName: String?): LiveData<Result<ResponseBody>> {
        val result: MutableLiveData<Result<ResponseBody>> = MutableLiveData()
        result.postValue(Result.Loading)
        val meService: MeWebService = ObvadexServiceGenerator.createService(MeWebService::class.java)
        meService.resendVerifyCode(userName).enqueue(ResendVerifyCodeCallback(result))
        return result
    }

    /**
     * Posts a nullable SpotifyToken, which SpotifyTokenCallback takes from the response envelope.
     */
    fun spotifyToken(): LiveData<Result<SpotifyToken?>> {
        val result: MutableLiveData<Result<SpotifyToken?>> = MutableLiveData()
        result.postValue(Result.Loading)
        val meService: MeWebService = ObvadexServiceGenerator.createService(MeWebService::class.java)
        meService.spotifyToken().enqueue(SpotifyTokenCallback(result))
        return result
    }
}
