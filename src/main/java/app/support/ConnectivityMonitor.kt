package app.support

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.util.Log
import androidx.preference.SwitchPreference
import app.compose.SwitchRevertRunnable
import callbacks.DefaultNetworkCallback
import com.google.android.gms.internal.measurement.s1_2
import com.obvadex.restful.retrofit.MyCallback
import com.obvadex.ui.main.profile.setting.MyNotificationSettingFragment
import connectivity.NetworkCallbackMonitor
import descriptors.CallableDeclaration
import descriptors.ContentRequest
import retrofit2.Response
import matchers.PairMatcher
import memo.MemoizedSupplier
import overriding.DeclarationComparator
import player.NoisyAudioReceiver
import suppliers.ConnectivityServiceSupplier
import tasks.TaskHandle
import tasks.TaskListener
import typecheck.TypeEquality
import types.TypeNode
import java.io.IOException
import java.util.ArrayDeque
import java.util.HashSet

/** Utility class to monitor the network connectivity in order to retry network requests. */
class ConnectivityMonitor : MyCallback<Any?>, TypeEquality {


    companion object {
        @Volatile
        @JvmField
        var INSTANCE: ConnectivityMonitor? = null

        /**
         * INSTANCE is volatile and assigned only after both fields are filled, so the unlocked
         * read never sees a half-built monitor.
         */
        @JvmStatic
        fun getInstance(context: Context) =
            INSTANCE ?: synchronized(ConnectivityMonitor::class.java) {
                INSTANCE ?: ConnectivityMonitor().also {
                    // The application context keeps the singleton from holding an Activity.
                    val applicationContext = context.applicationContext
                    it.currentValue = HashSet<Any>()
                    val supplier = ConnectivityServiceSupplier(applicationContext)
                    val memoized = MemoizedSupplier(supplier)
                    val listener = ConstraintHelperLambda(it)
                    it.position = NetworkCallbackMonitor(memoized, listener)
                    INSTANCE = it
                }
            }
    }

    /**
     * What position and currentValue hold depends on how this object is used: a monitor, a Uri, a
     * Context, a fragment or a lock object. Each method casts them to the type it expects and
     * throws ClassCastException on any other.
     */
    @JvmField
    var position: Any? = null

    @JvmField
    var currentValue: Any? = null

    @JvmField
    var isPaused: Boolean = false

    constructor()

    constructor(uri: Uri, isPaused: Boolean, flag: Boolean) {
        position = uri
        currentValue = ""
        this.isPaused = isPaused
    }

    override fun areItemsEqual(c1: TypeNode, c2: TypeNode): Boolean {
        // Both casts run before the identity check, so both fields must hold CallableDeclaration
        // even when c1 == c2.
        val a = position as CallableDeclaration
        val b = currentValue as CallableDeclaration
        return c1 == c2 || run {
            val g1 = c1.declaration()
            val g2 = c2.declaration()
            g1 is ContentRequest && g2 is ContentRequest && DeclarationComparator.INSTANCE.areEquivalent(
                g1,
                g2,
                isPaused,
                PairMatcher(6, a, b)
            )
        }
    }

    /** Registers the default network callback once there are listeners and it is not registered yet. */
    fun register() {
        // Here isPaused means registered. Nothing happens while a callback is registered or while
        // the listener set is empty.
        if (!isPaused && !(currentValue as HashSet<*>).isEmpty()) {
            val monitor = position as NetworkCallbackMonitor
            val supplier = monitor.connectivitySupplier as MemoizedSupplier
            val activeNetwork: Network? = (supplier.get() as ConnectivityManager).activeNetwork
            var registered = false
            // The connection state is seeded from the current active network before the callback
            // is registered.
            monitor.isConnected = activeNetwork != null
            try {
                (supplier.get() as ConnectivityManager).registerDefaultNetworkCallback(monitor.networkCallback as DefaultNetworkCallback)
                registered = true
            } catch (e: RuntimeException) {
                // Priority 5 is Log.WARN. A failed registration leaves isPaused false, so a later
                // call can retry.
                if (Log.isLoggable("ConnectivityMonitor", 5)) {
                    Log.w("ConnectivityMonitor", "Failed to register callback", e)
                }
            }
            isPaused = registered
        }
    }

    fun unregister() {
        // Only a recorded registration is undone, and the flag is cleared so a second call is a
        // no-op.
        if (isPaused) {
            (position as Context).unregisterReceiver(currentValue as NoisyAudioReceiver)
            isPaused = false
        }
    }

    fun enqueue(listener: TaskListener) {
        // position must be non-null, as it is the lock; the queue is created lazily on first
        // enqueue.
        synchronized(position!!) {
            if (currentValue == null) {
                currentValue = ArrayDeque<TaskListener>()
            }
            (currentValue as ArrayDeque<TaskListener>).add(listener)
        }
    }

    /** Delivers the task to all queued listeners; only one caller drains at a time. */
    fun drain(task: TaskHandle) {
        synchronized(position!!) {
            if (currentValue == null || isPaused) {
                return
            }
            // isPaused doubles as the draining flag, so a second caller returns at once while
            // another drains.
            isPaused = true
        }
        while (true) {
            val listener = synchronized(position!!) {
                (currentValue as ArrayDeque<TaskListener>).poll() ?: run {
                    // The flag is cleared under the same lock that finds the queue empty, so no
                    // listener enqueued before that point is skipped.
                    isPaused = false
                    return
                }
            }
            // Listeners run outside the lock, so one that enqueues during the drain is picked up
            // by this same loop.
            listener.onComplete(task)
        }
    }

    /**
     * The preference change is posted to the UI thread. Codes: serverError 0, networkError 1,
     * clientError 2, unexpectedError 3.
     */
    override fun networkError(e: IOException) {
        (position as MyNotificationSettingFragment).requireActivity().runOnUiThread(
            SwitchRevertRunnable(
                currentValue as SwitchPreference,
                isPaused,
                1
            )
        )
    }

    override fun clientError(response: Response<*>) {
        (position as MyNotificationSettingFragment).requireActivity().runOnUiThread(
            SwitchRevertRunnable(
                currentValue as SwitchPreference,
                isPaused,
                2
            )
        )
    }

    override fun unauthenticated(response: Response<*>) {
    }

    override fun success(response: Response<Any?>) {
        // This throws if the fragment has no provider.
        val provider = (position as MyNotificationSettingFragment).provider!!
        provider.reloadFriendData()
    }

    override fun serverError(response: Response<*>) {
        (position as MyNotificationSettingFragment).requireActivity().runOnUiThread(
            SwitchRevertRunnable(
                currentValue as SwitchPreference,
                isPaused,
                0
            )
        )
    }

    override fun unexpectedError(t: Throwable) {
        (position as MyNotificationSettingFragment).requireActivity().runOnUiThread(
            SwitchRevertRunnable(
                currentValue as SwitchPreference,
                isPaused,
                3
            )
        )
    }

    /**
     * The last argument to s1_2 selects the value type: 0 Long, 1 Boolean, 3 String.
     */
    fun createLongSetting(
        initialValue: Long,
        name: String
    ) = s1_2(this, name, initialValue, 0)

    fun createStringSetting(
        name: String,
        initialValue: String
    ) = s1_2(this, name, initialValue, 3)

    fun createBooleanSetting(
        name: String,
        initialValue: Boolean
    ) =
        s1_2(this, name, initialValue, 1)

}
