package app.dispatch

import android.os.Bundle
import android.os.Parcelable
import android.view.Display
import android.view.View
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.navigation.fragment.findNavController
import app.analytics.PlaybackEventTime
import app.analytics.PlayerState
import app.analytics.RuleCallback
import app.callback.Matcher2
import app.callback.Transformer
import app.feed.BannerFeedItem
import app.codec.CodecScorer
import app.codec.MatchInfo
import app.codec.RuleNames
import app.coroutines.SharedScope
import app.decoder.FrameCounters
import app.display.DisplayChangeListener
import app.events.ItemEvent3
import app.explore.campaign.DispatchLambda
import app.extractor.AudioStreamInfo
import app.extractor.TimestampConverter
import app.cursor.CursorHolderB
import app.metadata.ItemEvent4
import app.profile.ProfileStateHolder
import app.question.callbacks.CampaignResultObserver
import app.question.callbacks.CampaignTypeFilter
import app.question.callbacks.QuestionLambda
import prediction.QuestionMatchPredicate
import app.rules.RuleCache
import app.rules.RuleDirectory
import app.rules.RuleEntry
import app.rules.RuleTensor
import app.rules.download.RuleDownloader
import app.rules.download.RuleFileCallback
import app.source.LoadInfo
import app.source.PlayerInfo
import app.tasks.CompletionListener
import app.tasks.SuccessListener
import app.tasks.TaskResult
import app.tracking.AnalyticsTracker
import app.trackselection.ItemEvent2
import app.util.ListenerEvent
import app.util.Logger
import app.util.MathUtils
import app.video.FrameReleaseHelper
import app.viewmodel.ProfileEditViewModel
import app.viewmodel.ToggleViewModel
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obvadex.core.repository.CampaignRepository
import com.obvadex.restful.pojo.firebaseRemoteConfigs.SupportedRegion
import com.obvadex.ui.common.item.SponsoredInfoItem
import com.obvadex.ui.main.home.DisplayQuestionFragment
import com.obvadex.ui.main.home.adapter.QuestionAdapter
import com.obvadex.ui.shared.ObvadexStyledPlayerView
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.json.JSONObject

/**
 * One class serving many callback interfaces. payload is cast to whatever type each method
 * expects, and kind picks the branch in invoke, apply, onComplete and test.
 */
class DispatchAdapter : ListenerEvent<Any?>, QuestionAdapter.OnItemClickListener, Transformer<Any?, Any?>,
        Matcher2<Any?>, TimestampConverter, CompletionListener<Boolean>, DisplayChangeListener, RuleFileCallback,
        CodecScorer<Any?>, ReadOnlyProperty<Any?, SharedScope>, SuccessListener<Any?>, MessageTarget,
        CallbackToFutureAdapter.Resolver<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val payload: Any?

    constructor(eventTime: PlaybackEventTime, loadInfo: LoadInfo, playerInfo: PlayerInfo,
                error: IOException, wasCanceled: Boolean) {
        // Kind 5 makes invoke copy PlayerInfo.value into the PlayerState.
        kind = 5
        payload = playerInfo
    }

    constructor(eventTime: PlaybackEventTime, payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    constructor(eventTime: PlaybackEventTime, payload: Any?, time: Long) {
        kind = 8
        this.payload = payload
    }

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): SharedScope = payload as SharedScope

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as ItemListener).onItemEvent(payload as ItemEvent)
            1 -> (value as ItemListener).onItemEvent2(payload as ItemEvent2)
            2 -> (value as ItemListener).onItemEvent3(payload as ItemEvent3)
            3 -> (value as ItemListener).onItemEvent((payload as PlayerHost).state.itemEvent)
            4 -> (value as ItemListener).onItemEvent4(payload as ItemEvent4)
            5 -> { (value as PlayerState).infoValue = (payload as PlayerInfo).value }
            6 -> { (value as PlayerState).error = payload as ExoPlaybackException? }
            7 -> (value as PlayerState).apply {
                // Offsets accumulate, so each dispatch adds to the previous x and y.
                x += (payload as FrameCounters).xOffset
                y += (payload as FrameCounters).yOffset
            }
            else -> Unit
        }
    }

    override fun updateFrameReleaseTime(display: Display?) {
        val helper = payload as FrameReleaseHelper
        if (display != null) {
            // Refresh rate in Hz becomes a period in nanoseconds, e.g. 60 Hz gives 16_666_666 ns
            // and an offset of 80% of that, 13_333_332 ns.
            helper.vsyncDuration = (1E09 / display.refreshRate).toLong()
            helper.vsyncOffset = helper.vsyncDuration * 80L / 100L
        } else {
            Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display, both fields get Long.MIN_VALUE + 1 instead of a computed period.
            helper.vsyncDuration = -9223372036854775807L
            helper.vsyncOffset = -9223372036854775807L
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
            WaitForRepeatingRequestStart.a(payload as WaitForRepeatingRequestStart, completer)

    override fun onSuccess(result: Any?) { (payload as ProfileStateHolder).invoke(result) }

    override fun onFlagChanged(flag: Int, ticks: Any?) {
        (payload as ObvadexStyledPlayerView).let {
            // Only true marks the video as played and fires didWatchVideo. False changes nothing.
            if (ticks as Boolean) {
                it.videoDidPlay = true
                it.didWatchVideo?.invoke()
            }
        }
    }

    override fun matchesName(info: Any?): Int {
        val matchInfo = info as MatchInfo
        val holder = payload as RuleHolder
        val type = matchInfo.type
        // A type matches on the holder's own type or its alternative. The result is a 1 or 0
        // score.
        val typeMatches = type == holder.type || type == RuleNames.alternativeType(holder)
        return if (typeMatches && matchInfo.isSupported(holder, false)) 1 else 0
    }

    override fun loadRulesFromFile(file: File) {
        @Suppress("UNCHECKED_CAST")
        val info = (payload as ArrayList<RuleEntry>)
        // Layout: a little-endian int header length, a JSON header mapping each tensor name
        // to its shape, then the little-endian float data of the tensors in sorted name order.
        val tensors: HashMap<String, RuleTensor>? = try {
            run parse@{
                val stream: InputStream = FileInputStream(file)
                // For a file stream, available() is taken as the file size, and readFully reads
                // exactly that many bytes into memory.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                if (available < 4) return@parse null
                val header = ByteBuffer.wrap(bytes, 0, 4)
                header.order(ByteOrder.LITTLE_ENDIAN)
                val headerLength = header.int
                // Tensor data starts right after the header, e.g. a 20-byte header puts the first
                // float at byte 24.
                var offset = headerLength + 4
                if (available < offset) return@parse null
                val json = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                val names = json.names()
                val count = names.length()
                val keys = arrayOfNulls<String>(count)
                for (index in 0 until count) {
                    keys[index] = names.getString(index)
                }
                // Sorting matters: tensors are read back to back in sorted name order, so an
                // unsorted walk would assign data to the wrong names.
                if (count > 1) {
                    Arrays.sort(keys)
                }
                val result = HashMap<String, RuleTensor>()
                for (key in keys) {
                    if (key == null) continue
                    val shapeArray = json.getJSONArray(key)
                    val rank = shapeArray.length()
                    val shape = IntArray(rank)
                    var size = 1
                    for (index in 0 until rank) {
                        shape[index] = shapeArray.getInt(index)
                        size *= shape[index]
                    }
                    // Four bytes per float, e.g. shape [2, 3] gives 6 floats and 24 bytes. An
                    // overflowed negative count makes wrap throw, which ends as null.
                    val byteCount = size * 4
                    val end = offset + byteCount
                    // A tensor running past the end of the file discards every tensor, not just
                    // this one.
                    if (end > available) return@parse null
                    val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = RuleTensor(shape)
                    buffer.asFloatBuffer().get(tensor.data, 0, size)
                    result[key] = tensor
                    offset = end
                }
                result
            }
        } catch (ignored: Exception) {
            null
        }
        // Rename tensors whose keys have an alias; an alias without a target drops the whole set.
        val renamedTensors: HashMap<String, RuleTensor>? = if (tensors != null) {
            run rename@{
                val result = HashMap<String, RuleTensor>()
                val aliases = RuleCache.keyAliases
                for ((name, tensor) in tensors) {
                    var key = name
                    if (aliases.containsKey(name)) {
                        // A key present in the aliases with a null target returns null for the
                        // whole set.
                        key = aliases[name] ?: return@rename null
                    }
                    result[key] = tensor
                }
                result
            }
        } else {
            null
        }
        val loadedCache = if (renamedTensors != null) {
            try { RuleCache(renamedTensors) } catch (ignored: Exception) { null }
        } else {
            null
        }
        if (loadedCache != null) {
            for (it in info) {
                // For example, name "a" and version 2 give the file "a_2_rule".
                val name = "${it.name}_${it.version}_rule"
                val callback = RuleCallback(5, it, loadedCache)
                val localFile = File(RuleDirectory.directory(), name)
                val remoteStorageURL = it.url
                // Downloads only when a URL exists and the file is missing. Without a URL the
                // callback gets the local path whether or not the file exists.
                if (remoteStorageURL != null && !localFile.exists()) {
                    RuleDownloader(remoteStorageURL, localFile, callback).execute()
                } else {
                    callback.loadRulesFromFile(localFile)
                }
            }
        }
    }

    override fun timeToIndex(time: Long): Long =
            ((payload as AudioStreamInfo).run { MathUtils.constrain(time * sampleRate / 1_000_000L, 0L, totalSamples - 1L) })

    /**
     * Kinds other than 10, 12 and 13 return the input unchanged.
     */
    override fun apply(t: Any?): Any? = when (kind) {
        10 -> (payload as DispatchLambda).invoke(t)
        12 -> (payload as QuestionLambda).invoke(t)
        13 -> (payload as DispatchLambda).invoke(t)
        else -> t
    }

    override fun onClick(v: View, position: Int) { (payload as DisplayQuestionFragment).run {
        viewModel?.mergedQuestions?.value?.get(position)?.let { item ->
            if (item is BannerFeedItem || item is CursorHolderB) {
                val cursorItem = if (item is CursorHolderB) item else null
                val rewardType = if (item is BannerFeedItem) item.rewardType else cursorItem?.rewardType
                // The non-null assertions hold because the item is either a BannerFeedItem or a
                // CursorHolderB.
                val highlighted = if (item is BannerFeedItem) item.highlighted else cursorItem!!.highlighted
                val campaignId = if (item is BannerFeedItem) item.id else cursorItem!!.id
                val token = if (item is BannerFeedItem) item.token else cursorItem!!.token
                val sponsoredInfoItem: SponsoredInfoItem? =
                        if (item is BannerFeedItem) item.sponsoredInfo else cursorItem!!.sponsoredInfo
                AnalyticsTracker.instance?.track("Campaign", campaignId.toString())
                // Rewards other than coupons (1) and money (0) are tracked but trigger no navigation.
                if (rewardType == 1) {
                    if (highlighted) {
                        onItemClick(token!!, v, 0)
                    } else {
                        // Coupon not got yet: fetch the campaign entry and handle it once it is loaded.
                        val entryId = token!!
                        // With no view model nothing is fetched and no observer is added.
                        val campaignLiveData = if (viewModel != null) {
                            CampaignRepository.fetchEntry(entryId, null)
                        } else {
                            null
                        }
                        // The observer follows the view lifecycle, so it stops once the fragment
                        // view is destroyed.
                        campaignLiveData?.observe(viewLifecycleOwner,
                                CampaignResultObserver(this@run, v, campaignLiveData, entryId, campaignId))
                    }
                } else if (rewardType == 0) {
                    val sponsoredInfo = sponsoredInfoItem!!
                    val arguments = Bundle()
                    // Parcelable is preferred. A type that is neither Parcelable nor Serializable
                    // throws instead of navigating.
                    if (Parcelable::class.java.isAssignableFrom(SponsoredInfoItem::class.java)) {
                        arguments.putParcelable("info", sponsoredInfo as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(SponsoredInfoItem::class.java)) {
                            throw UnsupportedOperationException(SponsoredInfoItem::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        arguments.putSerializable("info", sponsoredInfo as Serializable)
                    }
                    findNavController().navigate(2131362675, arguments)
                }
            }
        }
    }}

    override fun onComplete(task: TaskResult<Boolean>) {
        when (kind) {
            19 -> {
                (payload as ProfileEditViewModel).let {
                    if (task.isSuccessful) {
                        // Only a successful fetch updates regions. A JSON parse failure sets null,
                        // and entries without a region are dropped.
                        it.supportedRegions = FirebaseRemoteConfig.getInstance().getString("supported_regions").let { config ->
                            try {
                                ObjectMapper().readValue(config, Array<SupportedRegion>::class.java).mapNotNull {
                                    item -> item.region
                                }.toSet()
                            } catch (e: JsonProcessingException) { null }
                        }
                    }
                }
            }
            else -> {
                (payload as ToggleViewModel).immediateUpdateVersion.setValue(
                        if (task.isSuccessful) { FirebaseRemoteConfig.getInstance().getDouble(
                                "android_immediate_update_version").toInt() } else { null })
            }
        }
    }

    /**
     * Kind 16 and every other kind use the same predicate.
     */
    override fun test(t: Any?): Boolean = when (kind) {
        11 -> (payload as CampaignTypeFilter).invoke(t) as Boolean
        16 -> (payload as QuestionMatchPredicate).invoke(t) as Boolean
        else -> (payload as QuestionMatchPredicate).invoke(t) as Boolean
    }

}
