/*
 * Handles a result delivered to the campaign details fragment, branching on `type`. Type 0 takes a
 * URL string, opens it in an external activity and stores a deep link built from the pending
 * campaign's token. Any other type takes the list of participation requirements that are still
 * unmet. It either reports and shows the closed dialog, asks for phone verification, starts the
 * Spotify connection, or refreshes the stored answers and fetches the schema. The last step feeds
 * one fetch result into the view model's `enabled` and `errorMessage` mediators and an error
 * snackbar observer.
 */
package app.campaign.details

import android.content.Intent
import androidx.core.net.toUri
import androidx.lifecycle.asLiveData
import analytics.AnalyticsTracker
import app.binding.MainObserver
import app.music.PlaylistLoader
import app.question.callbacks.FunctionDelegateObserver
import app.referrer2.EventTracker
import app.referrer2.ExceptionEvent
import app.viewmodel.FilteredSchemaMapper
import app.viewmodel.FriendViewModel
import app.viewmodel.LoadingStateHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.MeRepository
import com.obvadex.core.repository.SchemaRepository
import com.obvadex.core.util.converter.UserUtils
import com.obvadex.core.util.manager.SharedPreferencesManager
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment

class CampaignDetailsCallback(
    val fragment: CampaignDetailsFragment,
    val type: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                // A null string makes this branch do nothing.
                val it1 = result as String?
                val p = fragment
                if (it1 != null) {
                    // Clearing the fragment's observers first means later `submitResult` values no
                    // longer reach this fragment.
                    p.detailViewModel.submitResult.removeObservers(p)
                    val intent = Intent(Intent.ACTION_VIEW, it1.toUri())
                    // `requireActivity` and `requireContext` throw IllegalStateException when the
                    // fragment is detached. That exception is recorded to Crashlytics instead of
                    // crashing.
                    try {
                        p.requireActivity().startActivity(intent)
                        val campaign = p.detailViewModel.pendingState.value as Campaign?
                        if (campaign != null) {
                            val token = campaign.token
                            val template =
                                p.getString(R.string.audio_campaign_poaster_profile_shared_deep_link)
                            // The template's `{campaignId}` placeholder is replaced with the
                            // token. A template ending in "/{campaignId}" with token "abc" yields
                            // a URI ending in "/abc".
                            val uri = template.trim().replace("{campaignId}", token).toUri()
                            if (uri != null) {
                                SharedPreferencesManager.setPendingAudioCampaignDeepLink(
                                    p.requireContext(),
                                    uri
                                )
                            }
                        }
                    } catch (e: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }

            else -> {
                // For other types the result is the list of unmet requirement keys, and a null
                // list is ignored.
                @Suppress("UNCHECKED_CAST")
                val list = result as MutableList<String>?
                val p = fragment
                if (list == null) return
                when {
                    // An empty list is reached only for a non-preview campaign. `pendingState`
                    // must hold a Campaign here, or the `!!` throws.
                    list.isEmpty() -> {
                        if (!(p.detailViewModel.pendingState.value!! as Campaign).isPreview()) {
                            AnalyticsTracker.instance?.let { tracker ->
                                val exception = IllegalStateException("Unqualified")
                                val event = ExceptionEvent(EventTracker(), exception).toEvent()
                                tracker.appStateStore.submit(event)
                            }
                            // The dialog comes from the fragment's lazy property. `takeUnless`
                            // skips `show()` while it is already showing, so repeated results do
                            // not stack dialogs.
                            val dialogPolicy by p.rethrowLazy
                            dialogPolicy.takeUnless { it.isShowing }?.show()
                        }
                    }

                    // The `when` branches are tested in order. A list holding both "phone" and
                    // "phone_verified" shows only the first-phone dialog.
                    list.contains("phone") -> {
                        MaterialAlertDialogBuilder(p.requireContext())
                            .setMessage(R.string.profile_verify_phone_before_participate)
                            .setPositiveButton(
                                R.string.profile_title_phoneNumber,
                                CampaignDialogClickListener2(p, 6)
                            )
                            .setNegativeButton(
                                R.string.action_dismiss,
                                CampaignDialogClickListener2(p, 7)
                            )
                            .setCancelable(false)
                            .show()
                        // `Unit` makes the branch yield Unit rather than the AlertDialog returned
                        // by `show()`.
                        Unit
                    }

                    list.contains("phone_verified") -> {
                        MaterialAlertDialogBuilder(p.requireContext())
                            .setMessage(R.string.profile_reverify_phone_before_participate)
                            .setPositiveButton(
                                R.string.profile_title_reverify,
                                CampaignDialogClickListener2(p, 8)
                            )
                            .setNegativeButton(
                                R.string.action_dismiss,
                                CampaignDialogClickListener2(p, 9)
                            )
                            .setCancelable(false)
                            .show()
                        Unit
                    }

                    else -> {
                        // When Spotify is already connected, `hasChanged` becomes false. Otherwise
                        // it becomes true, and the connection flow is observed while a token
                        // request starts.
                        if (list.contains("hasValidSpotify")) {
                            val spotifyConnected = PlaylistLoader.loadingFlow
                            if (spotifyConnected.value as Boolean) {
                                p.detailViewModel.hasChanged.value = false
                            } else {
                                p.detailViewModel.hasChanged.value = true
                                val liveData = spotifyConnected.asLiveData()
                                liveData.observe(
                                    p.viewLifecycleOwner,
                                    MainObserver(liveData, p, 6)
                                )

                                val result = MeRepository.spotifyToken()

                                result.observe(
                                    p.viewLifecycleOwner,
                                    SpotifyLoginObserver(result, p)
                                )
                            }
                            // The key is removed so the emptiness check below counts only the
                            // remaining requirements.
                            list.remove("hasValidSpotify")
                        }

                        // If "hasValidSpotify" was the only key, nothing below runs.
                        if (!list.isEmpty()) {
                            val profileLiveData = (p.campaignViewModel.value as FriendViewModel).profile
                            if (profileLiveData.value != null) {
                                val value = profileLiveData.value!!
                                // The answers are rebuilt from the profile into a fresh HashMap,
                                // so the removals below change this copy and not the mapper's
                                // result. A null profile leaves the current answers in place.
                                p.detailViewModel.answers.value =
                                    HashMap(UserUtils.mapAnswers(value as UserProfileData))
                            }

                            // Drop the stored answers for every key that is still missing
                            list.forEach {
                                val answers = p.detailViewModel.answers
                                val value = answers.value
                                if (value != null && value.containsKey(it)) {
                                    value.remove(it)
                                    // The same map is reassigned so observers of `answers` are
                                    // notified after each removal.
                                    answers.value = value
                                }
                            }

                            val viewHolder = p.detailViewModel

                            // A single fetch result is shared by three consumers: the `enabled`
                            // mediator through LoadingStateHandler, `errorMessage` through
                            // FilteredSchemaMapper, and a snackbar observer bound to the view
                            // lifecycle. A MediatorLiveData source is observed only while that
                            // mediator has active observers.
                            val effect = SchemaRepository.fetch()

                            val mediator = viewHolder.enabled
                            val predicate = LoadingStateHandler(viewHolder, 3)

                            val handler = FunctionDelegateObserver(predicate, 4)

                            mediator.addSource(effect, handler)
                            val errorMessage = viewHolder.errorMessage

                            val schemaMapper = FilteredSchemaMapper(viewHolder)

                            val handler2 = FunctionDelegateObserver(schemaMapper, 4)

                            errorMessage.addSource(effect, handler2)
                            effect.observe(
                                p.viewLifecycleOwner,
                                ErrorSnackbarObserver2(
                                    effect,
                                    p
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
