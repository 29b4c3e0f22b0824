package app.support

import android.content.Context
import android.os.SystemClock
import dex.DexElementsInstaller
import installer.DexPathInstaller
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import priority.EventPriority
import scheduling.PriorityConfig
import scheduling.PrioritySchedulerConfig
import scheduling.SchedulingFlag
import time.TimeSource
import tracking.ListenerHost
import tracking.ListenerRegistry
import tracking.ListenerSink
import java.io.File
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class DexInstallHelper(val type: Int): AudioRecorderState<Any?>, HideStateCallback2<Any?>,
    DexPathInstaller, ListenerHost, ListenerRegistry, ListenerSink, TimeSource {
    /**
     * Only the start event is forwarded to the listener; creation is ignored.
     */
    override fun notifyCreated(listener: CustomEventField) {
    }

    override fun notifyStarted(listener: CustomEventField) {
        listener.onStart()
    }

    /**
     * DEFAULT gets a first value of 30000, HIGHEST 1000 and VERY_LOW 86400000 (24 h in
     * milliseconds). VERY_LOW also requires an unmetered network and an idle device. Every second
     * value is 86400000. A new pool is built on each call.
     */
    override fun get(): PrioritySchedulerConfig {
        val clock = ObjectPool(10)
        return HashMap<EventPriority, PriorityConfig>().also {
            it[EventPriority.DEFAULT] = PriorityConfig(30000L, 86400000L, Collections.emptySet<SchedulingFlag>())
            it[EventPriority.HIGHEST] = PriorityConfig(1000L, 86400000L, Collections.emptySet<SchedulingFlag>())
            it[EventPriority.VERY_LOW] = PriorityConfig(86400000L, 86400000L,
                Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulingFlag.NETWORK_UNMETERED, SchedulingFlag.DEVICE_IDLE))))
        }.run {
            // Every EventPriority value must have an entry here, so adding a priority without
            // configuring it fails at once.
            if (keys.size < EventPriority.values().size) {
                throw IllegalStateException("Not all priorities have been configured")
            }
            HashMap<Any, Any>()
            PrioritySchedulerConfig(clock, this)
        }
    }

    /**
     * Type 5 passes ObjectPool(4); any other type passes a DexInstallHelper(6).
     */
    override fun installDexElements(loader: ClassLoader?, set: java.util.HashSet<*>?) {
        when(type) {
            5 -> com.bumptech.glide.c_2.J(loader, set, ObjectPool(4))
            else -> com.bumptech.glide.c_2.J(loader, set, DexInstallHelper(6))
        }
    }

    override fun createPathElements(dexElements: Any?, files: ArrayList<*>?, optimizedDirectory: ArrayList<*>? ): Array<Any> {

        // makePathElements is looked up by name, and its result is cast unchecked to Array<Any>.
        val array = com.bumptech.glide.d.y(
            dexElements, "makePathElements",
            Array<Any>::class.java,
            List::class.java,
            files
        ) as Array<Any>

        return array
    }

    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    /**
     * Always true, so an existing dex is always replaced.
     */
    override fun canReplaceDex(content: Any?, primDir: File, tmpDir: File) = true

    /**
     * Type 5 installs with "zip" and ObjectPool(3); others use "path" and ObjectPool(6). Both pass
     * DexInstallHelper(4).
     */
    override fun installApk(loader: ClassLoader?, priDir: File, tmpDir: File, platForm: Boolean) = when(type) {
        5 -> DexElementsInstaller.install(loader, priDir, tmpDir, platForm, DexInstallHelper(4), "zip", ObjectPool(3))
        else->DexElementsInstaller.install(loader, priDir, tmpDir, platForm, DexInstallHelper(4), "path", ObjectPool(6))
    }

    companion object {
        @JvmStatic
        fun createPlayerForUri(context: Context, uri: String): ExoPlayer {
            val mediaItem = MediaItem.fromUri(uri)

            val player = ExoPlayer.Builder(context).build()
            player.setMediaItem(mediaItem)
            player.prepare()

            return player
        }
    }
}
