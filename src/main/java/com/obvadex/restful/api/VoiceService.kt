/*
 * Uploads a voice file as multipart and deletes a voice file by its url, both on the voice path.
 */
package com.obvadex.restful.api

import com.obvadex.restful.pojo.UploadedFile
import com.obvadex.restful.retrofit.GeneralGetResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface VoiceService {
    @Multipart
    @POST(PATH)
    fun postVoice(@Part file: MultipartBody.Part):
            Call<GeneralGetResponse<UploadedFile>>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = PATH, hasBody = true)
    fun deleteVoice(@Field("url") url: String): Call<ResponseBody>

    companion object {
        const val PATH = "voice"
    }
}
