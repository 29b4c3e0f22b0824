/*
 * Wraps the option endpoints of OptionsWebService for voting, removing a vote, uploading option
 * media and listing who voted. The sync methods call execute(), which blocks the calling thread;
 * they reduce the outcome to a Boolean or a list and swallow IOException. The async methods
 * enqueue on a MyCallback supplied by the caller. The upload methods only build and return the
 * call, leaving execution to the caller.
 */
package com.obvadex.core.repository

import android.net.Uri
import android.webkit.MimeTypeMap

import retrofit2.Call

import com.obvadex.restful.api.OptionsWebService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.UploadedFile
import com.obvadex.restful.pojo.VoteQuestion
import com.obvadex.restful.retrofit.DocumentFileResolver
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCall
import com.obvadex.restful.retrofit.MyCallback

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import java.io.File
import java.io.IOException
import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaType

/**
 * Each call builds a fresh OptionsWebService through ObvadexServiceGenerator; nothing is cached on
 * this object.
 */
object OptionRepository {
    /**
     * optionId is force-unwrapped, so a null raises NullPointerException, which the IOException
     * catch does not handle; every method here taking an Int? id does the same.
     */
    fun voteOptionSync(optionId: Int?, isAnonymous: Boolean, influencer: String?,
                       columnId: Int?, others: String?): Boolean {
        return try {
            val optionsWebService = ObvadexServiceGenerator.createService(OptionsWebService::class.java)
            // isAnonymous is sent as an int flag: true becomes 1 and false becomes 0.
            val response = optionsWebService.voteSync(optionId!!, if (isAnonymous) 1 else 0, influencer, columnId, others).execute()
            // True only for a 2xx status, so an HTTP error returns false just as a network failure
            // does, and callers cannot tell the two apart.
            response.isSuccessful
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Unlike voteOptionSync, this takes no columnId, and the outcome reaches the callback
     * asynchronously.
     */
    fun voteOption(optionId: Int?, isAnonymous: Boolean, influencer: String?, others: String?,
                   callback: MyCallback<ResponseBody>) {
        val optionsWebService = ObvadexServiceGenerator.createService(OptionsWebService::class.java)
        optionsWebService.vote(optionId!!, if (isAnonymous) 1 else 0, influencer, others).enqueue(callback)
    }

    fun unVoteOptionSync(optionId: Int?): Boolean {
        return try {
            val optionsWebService = ObvadexServiceGenerator.createService(OptionsWebService::class.java)
            val unVoteResponse = optionsWebService.unVoteSync(optionId!!).execute()
            unVoteResponse.isSuccessful
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    fun unVoteOption(optionId: Int?, callback: MyCallback<ResponseBody>) {
        val optionsWebService = ObvadexServiceGenerator.createService(OptionsWebService::class.java)
        optionsWebService.unVote(optionId!!).enqueue(callback)
    }

    /**
     * Treats uri.path as a local file path, so it suits file-scheme URIs; the part is always
     * labelled image/jpg, whatever the file holds, under form field "file".
     */
    fun postPhoto(uri: Uri): MyCall<GeneralGetResponse<UploadedFile>> {
        val photo = File(uri.path!!)
        val patternJPG = "image/jpg".toMediaType()
        val reqBody: RequestBody = photo.asRequestBody(patternJPG)
        val body = MultipartBody.Part.createFormData("file", photo.name, reqBody)
        return ObvadexServiceGenerator.createService(OptionsWebService::class.java).postPhoto(body)
    }

    private fun getMediaType(url: String): String? {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
        return if (fileExtension.length > 0) {
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
            type
        } else {
            null
        }
    }

    /**
     * Resolves the URI through DocumentFileResolver rather than a raw path; an unresolvable URI
     * throws IllegalArgumentException before any request is built, and the returned Call is not
     * started.
     */
    fun postOptionPhoto(uri: Uri, documentFileResolver: DocumentFileResolver): Call<GeneralGetResponse<UploadedFile>> {
        val document = documentFileResolver.getDocument(uri) ?: throw IllegalArgumentException("postOptionMedia: uri not valid")
        val reqBody: RequestBody = documentFileResolver.toRequestBody(document)
        val body = MultipartBody.Part.createFormData("file", document.name, reqBody)
        return ObvadexServiceGenerator.createService(OptionsWebService::class.java).postPhotoCall(body)
    }

    /**
     * Same flow as postOptionPhoto, but the part is sent through postVideo.
     */
    fun postOptionVideo(uri: Uri, documentFileResolver: DocumentFileResolver): Call<GeneralGetResponse<UploadedFile>> {
        val document = documentFileResolver.getDocument(uri) ?: throw IllegalArgumentException("postOptionMedia: uri not valid")
        val reqBody: RequestBody = documentFileResolver.toRequestBody(document)
        val body = MultipartBody.Part.createFormData("file", document.name, reqBody)
        return ObvadexServiceGenerator.createService(OptionsWebService::class.java).postVideo(body)
    }

    fun getVotedUsersSync(optionId: Int?, before: String?, limit: Int?): List<VoteQuestion> {
        // Starts empty and is replaced only when a body with non-null data arrives; a non-2xx
        // response (whose body() is null), a null data field or an IOException all yield an empty
        // list.
        var votedUsers: List<VoteQuestion> = ArrayList()
        try {
            val optionsWebService = ObvadexServiceGenerator.createService(OptionsWebService::class.java)
            // limit is force-unwrapped like optionId, while before may be null and is passed
            // through.
            val votedUsersResponse = optionsWebService.getVotedUsersSync(optionId!!, before, limit!!).execute()
            val result = votedUsersResponse.body()?.data
            if (result != null) {
                votedUsers = result
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return votedUsers
    }
}
