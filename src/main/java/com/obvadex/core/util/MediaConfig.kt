/*
 * Holds shared media settings: a default video compressor configuration and a Movies subfolder
 * path for videos.
 */
package com.obvadex.core.util

import android.os.Environment

import androidx.compose.runtime.internal.StabilityInferred

import com.abedelazizshe.lightcompressorlibrary.config.Configuration as VideoCompressorConfig

@StabilityInferred(parameters = 1)
object MediaConfig {

    fun videoCompressorConfiguration(): VideoCompressorConfig = VideoCompressorConfig()

    val videoStorage: String = "${Environment.DIRECTORY_MOVIES}/obvadex"
}
