/*
 * Streams a DocumentFile's bytes as an OkHttp request body, with length and MIME type read from
 * the DocumentFile.
 */
package com.obvadex.restful.retrofit

import android.content.ContentResolver
import androidx.documentfile.provider.DocumentFile
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.IOException

class InputStreamRequestBody(private val contentResolver: ContentResolver, private val documentFile: DocumentFile) :
    RequestBody() {
    override fun contentLength(): Long = documentFile.length()

    override fun contentType(): MediaType? = documentFile.type?.toMediaTypeOrNull()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // A fresh stream opens on each writeTo call; a null stream fails the request with
        // IOException, and use closes the stream after copying.
        val inputStream = contentResolver.openInputStream(documentFile.uri)
            ?: throw IOException("InputStreamRequestBody: could not open $documentFile")
        inputStream.use {
            sink.writeAll(it.source())
        }
    }
}
