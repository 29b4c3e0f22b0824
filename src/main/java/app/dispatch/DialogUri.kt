package app.dispatch

import android.net.Uri
import android.os.Bundle
import app.sdk.AppContextProvider
import app.util.UriBuilder

/**
 * Builds the dialog URI for [subPath]; `"context_choose"` goes to the `fb.gg` authority,
 * any other sub-path to the default dialog authority under `/dialog/<subPath>`.
 */
internal open class DialogUri() {
    var uri: Uri? = null

    constructor(subPath: String, params: Bundle?) : this() {
        // A null params becomes an empty Bundle, so the builder always receives one.
        val bundle = params ?: Bundle()
        // The sub-path comes after "/dialog/" in both branches.
        if (subPath == "context_choose") {
            uri = UriBuilder.buildUri(
                String.format(
                    "%s",
                    *arrayOf<Any?>("fb.gg")
                ),
                "/dialog/" + subPath,
                bundle
            )
        } else {
            uri = UriBuilder.buildUri(
                UriBuilder.dialogAuthority(),
                AppContextProvider.pathPrefix() + "/dialog/" + subPath,
                bundle
            )
        }
    }
}
