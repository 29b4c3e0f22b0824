/*
 * Performs blocking deletions and uploads of voice recordings through VoiceService, recording any
 * IOException in Crashlytics instead of throwing it. Both methods call execute() on the calling
 * thread, so callers must run them off the main thread.
 */
package com.obvadex.core.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.restful.api.VoiceService
import com.obvadex.restful.core.ObvadexServiceGenerator
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

object VoiceRepository {
  /**
   * Returns true only for a 2xx response; an IOException yields false.
   */
  fun deleteVoiceSync(filePath: String): Boolean {
    var success = false
    try {
      val call = ObvadexServiceGenerator.createService(VoiceService::class.java).deleteVoice(filePath)
      // Runs the call synchronously and checks whether the raw response succeeded
      success = call.execute().raw().isSuccessful
    } catch (e: IOException) {
      FirebaseCrashlytics.getInstance().recordException(e)
    }
    return success
  }

  fun postVoiceSync(filePath: String): String? {
    var voiceUrl: String? = null
    val voiceFile = File(filePath)
    // Wraps the file as an "audio/wav" request body in a form-data part
    val voiceFilePart = MultipartBody.Part.createFormData("file", voiceFile.name, voiceFile.asRequestBody("audio/wav".toMediaType())
    )
    // The file is read only when the request is written, so a missing file shows up as an
    // IOException inside execute(), and the method returns null.
    val call = ObvadexServiceGenerator.createService(VoiceService::class.java).postVoice(voiceFilePart)
    try {
      val response = call.execute()
      if (response.body() != null && response.body()!!.data != null) {
        val data = response.body()!!.data
        // Returns the filename reported in the response data, not the local path.
        voiceUrl = data!!.filename
      }
    } catch (e: IOException) {
      FirebaseCrashlytics.getInstance().recordException(e)
    }
    return voiceUrl
  }
}
