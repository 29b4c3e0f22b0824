/*
 * Runnable that does one of two jobs chosen by kind, taking its inputs as untyped values that each
 * job casts to the types it needs. Kind 0 reads JSON over an instrumented HTTP connection and
 * stores the string for a key into a shared Ref. It then signals a Condition under its lock so a
 * waiting thread can continue. Any other kind copies a playback state into a view holder's
 * binding. It also writes a playing flag, the position and the duration into shared Refs.
 */
package playback

import android.util.Log
import app.campaign.details.QuestionInputViewHolder
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.obvadex.restful.pojo.model.WebPlaybackState
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class PlaybackRunnable(
    val owner: Any?,
    val payload: Any?,
    val key: Any?,
    val guard: Any?,
    val signal: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> run0(owner, payload, key, guard, signal)
            else -> run1(owner, payload, key, guard, signal)
        }
    }

    // Fetches the key set from the URL, stores the entry for the key and wakes the waiting thread.
    private fun run0(urlValue: Any?, resultValue: Any?, keyValue: Any?,
                     lockValue: Any?, conditionValue: Any?) {
        // Each cast throws ClassCastException if the constructor values were not given as URL,
        // result Ref, key, lock and condition.
        val signal = conditionValue as Condition
        val url = urlValue as URL
        @Suppress("UNCHECKED_CAST")
        val wrapper = resultValue as Ref.ObjectRef<String>
        val key = keyValue as String
        val lock = lockValue as ReentrantLock
        val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        try {
            val text = conn.inputStream.bufferedReader().readText()
            conn.inputStream.close()
            wrapper.element = JSONObject(text).optString(key)
        } catch (e: Exception) {
            Log.d(PlaybackRunnable::class.java.name, e.message ?: "Error getting public key")
        } finally {
            // The finally block signals even after a failure, so a waiter is woken in every case;
            // Condition.signal must be called while holding its lock, hence withLock.
            conn.disconnect()
            lock.withLock { signal.signal() }
        }
    }

    /**
     * Reads the constructor values as holder, state, flag, position and duration, in constructor
     * order.
     */
    private fun run1(holderValue: Any?, stateValue: Any?, pausedValue: Any?,
                     positionValue: Any?, durationValue: Any?) {
        val viewHolder = holderValue as QuestionInputViewHolder
        val binder = viewHolder.binding
        val tracker = pausedValue as Ref.BooleanRef
        val lastPosition = positionValue as Ref.DoubleRef
        val lastDuration = durationValue as Ref.DoubleRef
        val state = stateValue as WebPlaybackState

        // Any null link in the track window chain puts null text into the view.
        binder.statusText.text = state.trackWindow?.currentTrack?.name
        binder.dateText.text = state.trackWindow?.currentTrack?.artists?.map { artist -> artist.name }?.joinToString(", ")
        binder.discussionsText.text = state.trackWindow?.currentTrack?.album?.name

        // The flag receives the inverse of paused, so true means playing; a null paused leaves it
        // unchanged.
        state.paused?.let { tracker.element = !it }
        state.position?.let { position ->
            lastPosition.element = position
            state.duration?.let { duration ->
                lastDuration.element = duration
                // The slider moves only for a positive position and a fraction within 0 to 1. For
                // example, position 30 of 120 gives 0.25. Position 150 of 120 gives 1.25, and a
                // zero duration gives infinity; both are skipped.
                if (position > 0) {
                    val fraction = (position / duration).toFloat()
                    if (fraction in 0f..1f) {
                        binder.ratingSlider.value = fraction
                    }
                }
            }
        }
    }
}
