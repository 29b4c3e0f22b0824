package app.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that writes the loaded bitmap into a Compose state. Kind 0 loads the fallback
 * resource, kind 1 the network image; both write the same state.
 */
class StateTarget(private val state: MutableState<Bitmap?>, private val kind: Int) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        state.value = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
