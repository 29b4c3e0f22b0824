package com.abedelazizshe.lightcompressorlibrary.config

/*
 * Stand-in for LightCompressor's output settings (see CompressionListener.kt): the output file's
 * name, the directory it goes to (relative), and whether that is shared (external) storage.
 */
data class StorageConfiguration(
    var fileName: String? = null,
    var saveAt: String? = null,
    var isExternal: Boolean = true,
)
