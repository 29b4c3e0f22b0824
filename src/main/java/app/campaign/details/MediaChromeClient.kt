package app.campaign.details

import android.graphics.Bitmap
import android.util.Log
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

/**
 * Chrome client whose [mode] selects its behaviour: mode 0 grants protected media requests,
 * mode 1 supplies a blank video poster when none is available.
 * */
class MediaChromeClient(val mode: Int) : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest?) {
        when (mode) {
            0 -> {
                // A null request gets no response at all in mode 0.
                if (request != null) {
                    val resources = request.resources ?: return
                    var permissionGranted = false
                    // Once any resource is protected media, only protected media is granted;
                    // otherwise default handling applies.
                    for (i in resources.indices) {
                        if (resources[i] == PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID) {
                            request.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
                            permissionGranted = true
                            break
                        }
                    }
                    if (permissionGranted) {
                        Log.d("Spotify", "Grant RESOURCE_PROTECTED_MEDIA_ID")
                    } else {
                        super.onPermissionRequest(request)
                    }
                }
            }
            else -> super.onPermissionRequest(request)
        }
    }

    override fun getDefaultVideoPoster(): Bitmap? = when (mode) {
        1 -> {
            val o = super.getDefaultVideoPoster()
            // A 1x1 RGB_565 bitmap stands in when the superclass returns null, so a poster is
            // never null.
            o ?: Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
        }
        else -> super.getDefaultVideoPoster()
    }
}
