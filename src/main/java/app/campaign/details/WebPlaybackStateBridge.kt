/*
 * Receives playback state strings from a WebView's JavaScript and parses them with Jackson into
 * WebPlaybackState. Each parsed state is handed, with the looper, holder and shared refs, to a
 * CameraBindTask on a new thread.
 */
package app.campaign.details

import android.os.Looper
import android.webkit.JavascriptInterface
import app.media.view.CameraBindTask
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.restful.pojo.model.WebPlaybackState

class WebPlaybackStateBridge(
    val looper: Looper,
    val dispatcher: QuestionInputViewHolder,
    val queueRef: kotlin.jvm.internal.Ref.BooleanRef,
    val readyRef: kotlin.jvm.internal.Ref.DoubleRef,
    val errorRef: kotlin.jvm.internal.Ref.DoubleRef
) : WebStateCallback {

    @JavascriptInterface
    override fun receiveState(state: String) {
        try {
            val webPlaybackState = jacksonObjectMapper().readValue(state, WebPlaybackState::class.java)
            // Each message starts its own thread; a string that fails to parse is recorded to
            // Crashlytics and starts none.
            Thread(CameraBindTask(looper, dispatcher, webPlaybackState, queueRef, readyRef, errorRef, 1)).start()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
