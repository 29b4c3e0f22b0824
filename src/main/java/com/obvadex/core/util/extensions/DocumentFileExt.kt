/*
 * Flag a DocumentFile as image or video from its MIME type prefix; a null type gives false.
 */
package com.obvadex.core.util.extensions

import androidx.documentfile.provider.DocumentFile

val DocumentFile.isImage get() = this.type?.startsWith("image") ?: false

val DocumentFile.isVideo get() = this.type?.startsWith("video") ?: false
