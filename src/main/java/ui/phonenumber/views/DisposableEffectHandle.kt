/*
 * Disposal result for Compose effects that releases the target according to kind: 0 cancels and
 * clears a timer holder, 1 detaches a permission requester's callback, and kinds other than 0, 1
 * and 2 release a YouTube player view.
 */
package ui.phonenumber.views

import android.os.CountDownTimer
import androidx.compose.runtime.DisposableEffectResult
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlin.jvm.internal.Ref
import permission.PermissionRequester
import permission.PermissionState

/**
 * Releases the resource held in [target]; [kind] selects how it is released.
 */
class DisposableEffectHandle(val target: Any?, val kind: Int) : DisposableEffectResult {

    override fun dispose() {
        // target must have the type that kind expects, or the cast throws ClassCastException
        // during dispose.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val timerHolder = target as Ref.ObjectRef<CountDownTimer?>
                timerHolder.element?.cancel()
                timerHolder.element = null
            }
            1 -> (target as PermissionRequester).callback = null
            2 -> target as PermissionState
            else -> (target as YouTubePlayerView).release()
        }
    }
}
