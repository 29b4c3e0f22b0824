package com.abedelazizshe.lightcompressorlibrary

/*
 * Stand-in for LightCompressor (com.github.AbedElazizShe:LightCompressor 1.2.x), a video
 * compression library that no registry serves here: only the members the app calls.
 */

/** Progress and outcome of one uri of a [VideoCompressor.start] run; index is its position. */
interface CompressionListener {
    fun onStart(index: Int)
    fun onSuccess(index: Int, size: Long, path: String?)
    fun onFailure(index: Int, failureMessage: String)
    fun onProgress(index: Int, percent: Float)
    fun onCancelled(index: Int)
}
