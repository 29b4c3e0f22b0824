package com.abedelazizshe.lightcompressorlibrary.config

/* Stand-in for LightCompressor's compression settings (see CompressionListener.kt): the stand-in copies as is. */
data class Configuration(
    var isMinBitrateCheckEnabled: Boolean = true,
    var disableAudio: Boolean = false,
    var keepOriginalResolution: Boolean = false,
)
