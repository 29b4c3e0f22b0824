/*
 * One object implements several callback interfaces, storing a payload and an integer kind; each
 * callback casts payload to the type it needs before acting. onSuccess forwards a result to a
 * function, handleMessage marks a player view as played, apply and test pick their target by kind,
 * onClick opens a campaign from a feed item, and onComplete copies remote config values into a
 * view model. An instance works only for callbacks whose cast matches its payload; any other call
 * throws ClassCastException.
 */
package app.dispatch

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.findNavController
import app.cursor.CursorHolderB
import app.explore.campaign.DispatchLambda
import app.feed.BannerFeedItem
import app.question.callbacks.CampaignResultObserver
import app.question.callbacks.CampaignTypeFilter
import app.question.callbacks.QuestionLambda
import prediction.QuestionMatchPredicate
import analytics.AnalyticsTracker
import app.viewmodel.ProfileEditViewModel
import app.viewmodel.ToggleViewModel
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obvadex.core.repository.CampaignRepository
import com.obvadex.restful.pojo.firebaseRemoteConfigs.SupportedRegion
import com.obvadex.ui.common.item.SponsoredInfoItem
import com.obvadex.ui.main.home.DisplayQuestionFragment
import com.obvadex.ui.main.home.adapter.QuestionAdapter
import com.obvadex.ui.shared.ObvadexStyledPlayerView
import java.io.Serializable
import java.util.function.Function
import java.util.function.Predicate

/**
 * One class serving many callback interfaces. payload is cast to whatever type each method
 * expects, and kind picks the branch in apply, onComplete and test.
 */
class DispatchAdapter(@JvmField val payload: Any?, @JvmField val kind: Int) : QuestionAdapter.OnItemClickListener,
        Function<Any?, Any?>, Predicate<Any?>, OnCompleteListener<Boolean>, OnSuccessListener<Any?>,
        PlayerMessage.Target {

    /**
     * kind is ignored here; payload must be a one-argument function, and its return value is
     * discarded.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) { (payload as (Any?) -> Any?).invoke(result) }

    /**
     * messageType is not read; message must be a non-null Boolean or the cast throws.
     */
    override fun handleMessage(messageType: Int, message: Any?) {
        (payload as ObvadexStyledPlayerView).let {
            if (message as Boolean) {
                it.videoDidPlay = true
                // videoDidPlay is set before didWatchVideo runs, so the callback already sees the
                // flag as true; nothing is invoked if didWatchVideo is null.
                it.didWatchVideo?.invoke()
            }
        }
    }

    /**
     * Kinds 10 and 13 share the DispatchLambda branch and 12 uses QuestionLambda; any other kind
     * returns the input unchanged, so kind 0 with t = "x" yields "x".
     */
    override fun apply(t: Any?): Any? = when (kind) {
        10 -> (payload as DispatchLambda).invoke(t)
        12 -> (payload as QuestionLambda).invoke(t)
        13 -> (payload as DispatchLambda).invoke(t)
        else -> t
    }

    override fun onClick(v: View?, position: Int) { (payload as DisplayQuestionFragment).run {
        // The clicked item is looked up by adapter position; a null view model, list or item ends
        // the click with nothing done.
        viewModel?.mergedQuestions?.value?.get(position)?.let { item ->
            if (item is BannerFeedItem || item is CursorHolderB) {
                val cursorItem = if (item is CursorHolderB) item else null
                val campaignType = if (item is BannerFeedItem) item.rewardType else cursorItem?.rewardType
                // The non-null assertions hold because the item is either a BannerFeedItem or a
                // CursorHolderB.
                val highlighted = if (item is BannerFeedItem) item.highlighted else cursorItem!!.highlighted
                val campaignId = if (item is BannerFeedItem) item.id else cursorItem!!.id
                val token = if (item is BannerFeedItem) item.token else cursorItem!!.token
                val sponsoredInfoItem: SponsoredInfoItem? =
                        if (item is BannerFeedItem) item.sponsoredInfo else cursorItem!!.sponsoredInfo
                // Tracking runs before the reward type is checked, so every banner or cursor click
                // is recorded even when neither branch below matches.
                AnalyticsTracker.instance?.track("Campaign", campaignId.toString())
                if (campaignType == 1) {
                    if (highlighted) {
                        // A highlighted item goes straight to onItemClick; a null token or view
                        // throws here.
                        onItemClick(token!!, v!!, 0)
                    } else {
                        // Coupon not yet got: enter the campaign first and handle it once it is loaded.
                        val entryId = token!!
                        // The entry is fetched only when a view model exists; otherwise no
                        // observer is attached.
                        val campaignLiveData = if (viewModel != null) {
                            CampaignRepository.fetchEntry(entryId, null)
                        } else {
                            null
                        }
                        // The observer is tied to the view lifecycle and gets the live data and
                        // both ids so it can act once the entry loads.
                        campaignLiveData?.observe(viewLifecycleOwner,
                                CampaignResultObserver(this@run, v!!, campaignLiveData, entryId, campaignId))
                    }
                } else if (campaignType == 0) {
                    val sponsoredInfo = sponsoredInfoItem!!
                    val arguments = Bundle()
                    // The bundle type is chosen at runtime: Parcelable first, then Serializable,
                    // otherwise an exception is thrown before any navigation.
                    if (Parcelable::class.java.isAssignableFrom(SponsoredInfoItem::class.java)) {
                        arguments.putParcelable("info", sponsoredInfo as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(SponsoredInfoItem::class.java)) {
                            throw UnsupportedOperationException(SponsoredInfoItem::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        arguments.putSerializable("info", sponsoredInfo as Serializable)
                    }
                    // The destination reads the sponsored info under the key "info".
                    findNavController().navigate(2131362675, arguments)
                }
            }
        }
    }}

    override fun onComplete(task: Task<Boolean>) {
        when (kind) {
            19 -> {
                (payload as ProfileEditViewModel).let {
                    if (task.isSuccessful) {
                        // supportedRegions changes only on a successful fetch; a failed task
                        // leaves it as it was.
                        it.supportedRegions = FirebaseRemoteConfig.getInstance().getString("supported_regions").let { config ->
                            try {
                                // Null regions are dropped and duplicates merged, so entries "A",
                                // "A" and null give {"A"}; malformed JSON sets null.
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
     * Kind 16 and every unlisted kind both use QuestionMatchPredicate; the result must be a
     * Boolean or the cast throws.
     */
    override fun test(t: Any?): Boolean = when (kind) {
        11 -> (payload as CampaignTypeFilter).invoke(t) as Boolean
        16 -> (payload as QuestionMatchPredicate).invoke(t) as Boolean
        else -> (payload as QuestionMatchPredicate).invoke(t) as Boolean
    }

}
