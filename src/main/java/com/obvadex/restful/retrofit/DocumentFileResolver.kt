package com.obvadex.restful.retrofit

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Turns `file://` or `content://` URIs into a DocumentFile,
 * then into an okhttp3.RequestBody.
 */
class DocumentFileResolver(private val applicationContext: Context) {
    /**
     * Document and other content URIs go through their provider; any other URI is treated as a
     * plain filesystem path.
     */
    fun getDocument(uri: Uri): DocumentFile? {
        return if (DocumentsContract.isDocumentUri(applicationContext, uri) ||
            uri.scheme == ContentResolver.SCHEME_CONTENT
        ) {
            DocumentFile.fromSingleUri(applicationContext, uri)
        } else DocumentFile.fromFile(File(uri.path ?: ""))
    }

    /**
     * This uses the same content-URI test as getDocument, so provider files are streamed and
     * plain files are read directly.
     */
    fun toRequestBody(documentFile: DocumentFile): RequestBody = if (
        DocumentsContract.isDocumentUri(applicationContext, documentFile.uri) ||
            documentFile.uri.scheme == ContentResolver.SCHEME_CONTENT
    ) {
        InputStreamRequestBody(applicationContext.contentResolver, documentFile)
    } else File(documentFile.uri.path ?: "").asRequestBody(null)
}
