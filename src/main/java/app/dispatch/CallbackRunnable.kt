/*
 * Packs a target, a payload, an extra value and a kind code into one Runnable, so that one class
 * can stand for many deferred callbacks. run() casts the three values to the types that kind
 * expects and forwards them. The caller must pair each kind with matching value types, because a
 * mismatch only fails with ClassCastException when run() executes, not at construction. Kinds 0 to
 * 18 each have their own branch, and any other code falls to the final config-entry branch.
 */
package app.dispatch

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.util.Pair
import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.google.android.gms.internal.measurement.n1_2
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import org.matomo.sdk.extra.InstallReferrerReceiver
import java.io.IOException
import java.util.concurrent.Executor
import app.analytics.TrackerSettings
import app.choice.Choice
import app.choice.ChoiceReceiver
import app.choice.ChoiceResult
import app.collect.ItemList
import app.collect.ResultHolder
import app.config.ParameterListener
import app.adapter.TypedAdapter
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.serviceconnection.LoginController
import app.login.result.BottomSheetState
import app.login.result.ResultHandler
import app.login.result.ServiceResultHandler
import app.playback.ChoiceRequest
import app.playback.ItemController
import app.playback.ItemSource
import app.request.RequestCallback
import app.request.RequestInfo
import app.store.Attrs
import app.store.ConfigHolder
import app.store.Entry
import app.trace.TraceLog

/** Runs one of several callbacks with up to three captured values, chosen by [kind]. */
internal class CallbackRunnable(
    private val target: Any?,
    private val payload: Any?,
    private val kind: Int,
    private val extra: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controller: ChoiceListener = this.target as ChoiceListener
                val items = (payload as ResultHolder).getItems()
                val itemController: ItemController
                itemController = controller.controller
                val player = itemController.player
                val state: ItemSource = itemController.updater
                // sources is replaced on every run, even when items is empty; selected and pending
                // change only when items is non-empty, so an empty list keeps their old values.
                state.sources = ItemList.copyOf(items)
                // Example: items [a, b] makes a the selected choice and the extra value the
                // pending one.
                if (items.isNotEmpty()) {
                    state.selected = items[0] as Choice?
                    state.pending = this.extra as Choice
                }
                // current is resolved only while it is unset, so a later item list does not change
                // an already resolved current.
                if (state.current == null) {
                    state.current = ItemSource.resolveCurrent(
                        player,
                        state.sources as ItemList,
                        state.selected as Choice?,
                        state.resolver as ItemResolver?,
                    )
                }
                // Refresh runs last, so it sees the updated sources, selection and current.
                state.refresh((player as QuestionBindingBase).currentItems())
            }
            // The pair's first and second values become the first two arguments of onResult, and
            // the optional exception in extra becomes the third.
            1 -> {
                val host = (this.target as n1_2).q as SettingsHost
                val pair = this.payload as Pair<Int, Choice>
                host.controller.onResult(
                    pair.first,
                    pair.second,
                    this.extra as Exception?,
                )
            }
            // The failure carries the request's own code and payload, and the exception taken from
            // extra may be null.
            2 -> {
                val info = this.target as RequestInfo
                val int = info.code
                val payload: Any? = this.extra
                val exc: Exception? = payload as Exception?
                (this.payload as RequestCallback).onFailure(int, info.payload, exc)
            }
            // Stores the referrer string from payload in the tracker preferences, logs it, and
            // then finishes the broadcast's pending result held in extra.
            3 -> {
                val string = InstallReferrerReceiver.a
                val _context: Context = this.target as Context
                val editor = TrackerSettings.getInstance(_context.applicationContext).preferences.edit()
                val string2 = this.payload as String?
                val string3 = arrayOf<Any?>(string2)
                // apply() writes the preference asynchronously, so it is already queued when the
                // pending result is finished after the log calls.
                editor.putString("referrer.extras", string2).apply()
                TraceLog.forTag(string)
                TypedAdapter.notifyDebug(string3)
                (this.extra as BroadcastReceiver.PendingResult).finish()
            }
            // Cancellation is checked when the callback runs, not when it was posted. A call
            // cancelled in between therefore reports IOException("Canceled") instead of the
            // response in extra.
            4 -> {
                val call = (this.target as LoginController).pendingCall as HttpCall
                val callback = this.payload as HttpCallback
                if (call.canceler.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    // The response passed on may be null.
                    callback.onResponse(call, extra as HttpResponse?)
                }
            }
            // Reports the Throwable held in extra as a failure of the controller's pending call.
            5 -> {
                val call = (this.target as LoginController).pendingCall as HttpCall
                (this.payload as HttpCallback).onFailure(call, this.extra as Throwable?)
            }
            // Kinds 6 to 15 pass target, payload and extra, in that order, to a static helper. The
            // casts fix which types each kind accepts.
            6 -> DefaultSurfaceProcessor.l(
                this.target as DefaultSurfaceProcessor,
                payload as Runnable,
                extra as Runnable
            )
            7 -> InternalImageProcessor.b(
                this.target as InternalImageProcessor,
                payload as ImageProcessor.Request,
                extra as CallbackToFutureAdapter.Completer<*>
            )
            8 -> SurfaceProcessorNode.a(
                this.target as SurfaceProcessorNode,
                payload as SurfaceEdge,
                extra as Map.Entry<*, *>
            )
            9 -> AudioSource.b(
                this.target as AudioSource,
                payload as Executor,
                extra as AudioSource.AudioSourceCallback
            )
            10 -> BufferedAudioStream.e(
                this.target as BufferedAudioStream,
                payload as AudioStream.AudioStreamCallback,
                extra as Executor
            )
            11 -> SessionManager.a(
                this.target as SessionManager,
                payload as Context,
                extra as PerfSession
            )
            12 -> TransportManager.f(
                this.target as TransportManager,
                payload as GaugeMetric,
                extra as ApplicationProcessState
            )
            13 -> TransportManager.c(
                this.target as TransportManager,
                payload as TraceMetric,
                extra as ApplicationProcessState
            )
            14 -> TransportManager.d(
                this.target as TransportManager,
                payload as NetworkRequestMetric,
                extra as ApplicationProcessState
            )
            15 -> ConfigGetParameterHandler.a(
                this.target as ParameterListener,
                payload as String,
                extra as ConfigContainer
            )
            // The receiver gets the request's index and choice together with the result from
            // extra, which may be null.
            16 -> {
                val request = this.target as ChoiceRequest
                val int2 = request.index
                val result = extra as ChoiceResult?
                (payload as ChoiceReceiver).onChoice(
                    int2,
                    request.choice as Choice?,
                    result
                )
            }
            17 -> {
                val handler = this.target as ResultHandler
                val pendingAction = this.payload as BottomSheetState
                val bun = this.extra as Bundle
                // finish gets the bundle only if onSuccess returns normally. If a
                // FacebookException is thrown, finish is called with a null bundle and that
                // exception instead.
                try {
                    handler.onSuccess(pendingAction, bun)
                    handler.finish(pendingAction, bun, null)
                } catch (e: FacebookException) {
                    handler.finish(pendingAction, null, e)
                }
            }
            // Like kind 17, but onPostSuccess follows a normal onSuccess, and a failure is turned
            // into an onError call.
            18 -> {
                val handler = this.target as ServiceResultHandler
                val pendingAction = this.payload as BottomSheetState
                val bun = this.extra as Bundle
                // FacebookServiceException is caught before the general FacebookException, so its
                // specific details reach onError.
                try {
                    handler.onSuccess(pendingAction, bun)
                    handler.onPostSuccess(pendingAction, bun)
                } catch (e: FacebookServiceException) {
                    val requestError = e.p
                    // The error type and message are passed as they are, and the numeric error
                    // code is passed as a string.
                    handler.onError(
                        pendingAction,
                        requestError.errorType,
                        requestError.message(),
                        requestError.errorCode.toString()
                    )
                } catch (e: FacebookException) {
                    // For any other FacebookException, only the message is known, so the type and
                    // code are passed as null.
                    handler.onError(
                        pendingAction,
                        null as String?,
                        e.message,
                        null as String?
                    )
                }
            }
            else -> {
                // Default branch: names the config attributes after payload and copies the entry
                // from extra into the attribute table.
                val configContainer = (this.target as ConfigHolder).config
                val obj = (this.payload as String?)
                val attrs = (configContainer.p as Attrs)
                attrs.name = obj
                val entry = this.extra as Entry
                val string = entry.value()
                val table = attrs.table
                // A null entry value leaves both the table and its dirty flag untouched, but
                // flush() still runs in either case.
                if (string != null) {
                    table.index.store.map.put(entry.key(), string)
                    table.dirty = true
                }
                table.flush()
            }
        }
    }
}
