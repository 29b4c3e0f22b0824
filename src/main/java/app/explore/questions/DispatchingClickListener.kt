package app.explore.questions

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.findFragment
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.binding.PhoneNumberFlowSelectionDirections
import app.campaign.details.QuestionInputViewHolder
import app.dispatch.ExoPlayerController
import app.dispatch.ExoPlayerImpl
import app.login.result.BottomSheetFragment
import app.spotify.playlist.AddToPlaylistSheet
import app.spotify.playlist.NewPlaylistSheet
import app.ui.animation.AnimationTarget
import app.ui.animation.AudioTrackAdapter
import app.ui.animation.PlayerControlPanel
import app.ui.animation.SettingViewHolder
import app.ui.animation.TextTrackAdapter
import app.ui.listeners2.CompletionObserver
import app.viewmodel.LoadingObserver
import com.google.android.material.button.MaterialButtonGroup
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.CampaignRepository
import com.obvadex.ui.common.HashTagQuestionListFragment
import com.obvadex.ui.common.SponsoredDetailsFragment
import com.obvadex.ui.common.TutorialFragment
import com.obvadex.ui.common.video.VideoPlayerActivity
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import com.obvadex.ui.main.home.adapter.CommentAdapter
import com.obvadex.ui.main.profile.setting.MyNotificationSettingFragment
import com.obvadex.ui.user.RegisterPhoneVerifyFragment
import common.Cancelable
import completion.TaskSource
import dialog.PopupDialog
import logging.PlayLogger
import tasks.Tasks
import tracks.TrackSelectionParameters
import tracks.TrackSelectionParametersBuilder
import update.UpdateManager
import update.UpdateManagerImpl
import update.UpdateRunnable
import update.UpdateService
import updater.AppUpdater

/**
 * One listener class serves many views. kind selects the branch, and target must have the type
 * that branch casts to or onClick throws ClassCastException. Any kind above 20, or below 0,
 * reaches the animation branch.
 */
class DispatchingClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val listener = target as androidx.camera.core.impl.d
                (listener.p as CommentAdapter.ActionListener).onLoadPrevClicked()
            }
            1 -> {
                target as MyNotificationSettingFragment
                target.findNavController().navigateUp()
            }
            2 -> {
                (target as NewPlaylistSheet).dismiss()
            }
            3 -> {
                (target as Cancelable).cancel()
            }
            4 -> {
                Navigation.a(target as NavDirections, view)
            }
            5 -> {
                (target as RegisterPhoneVerifyFragment).verifyPhone()
            }
            6 -> {
                MaterialButtonGroup.c(target as MaterialButtonGroup, view)
            }
            7 -> {
                (target as Snackbar).dismiss()
            }
            8 -> {
                (target as BottomSheetFragment).handleClick()
            }
            9 -> {
                androidx.navigation.fragment.NavHostFragment.findNavController(target as HashTagQuestionListFragment).navigateUp()
            }
            10 -> {
                val f = target as SponsoredDetailsFragment
                val viewModel = f.viewModel
                // Posts completion. completeStatus follows loading through addSource, and the
                // fragment observes the same LiveData on its view lifecycle, so that observer
                // stops when the view goes.
                if (viewModel.isReadyToComplete) {
                    val liveData = CampaignRepository.postComplete(viewModel.campaign.getCampaignToken())
                    viewModel.completeStatus.addSource(liveData, LoadingObserver(viewModel, 0))
                    liveData.observe(f.getViewLifecycleOwner(), CompletionObserver(f, liveData))
                } else {
                    val sponsoredNextFlow = viewModel.nextFlow
                    // Phone-number selection opens only when phone verification is the single
                    // remaining step; any other set of steps uses the fragment's own next-field
                    // navigation.
                    if (sponsoredNextFlow.size == 1 && sponsoredNextFlow.contains("phone_verified")) {
                        androidx.navigation.fragment.NavHostFragment.findNavController(f)
                            .navigate(PhoneNumberFlowSelectionDirections(3))
                    } else {
                        f.navigateToNextField()
                    }
                }
            }
            11 -> {
                (target as TutorialFragment).dismiss()
            }
            12 -> {
                target as VideoPlayerActivity
                val activity = target
                activity.finishWithSeekResult()
            }
            13 -> {
                val fragment = target as CampaignDetailsFragment
                // requireActivity throws IllegalStateException when the fragment is not attached;
                // it is recorded to Crashlytics instead of crashing the click.
                try {
                    val intent = Intent().apply {
                        // Both the app_package/app_uid extras and the platform APP_PACKAGE extra
                        // are set, so the notification settings screen can read whichever key it
                        // expects.
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra("app_package", fragment.requireActivity().packageName)
                        putExtra("app_uid", fragment.requireActivity().applicationInfo.uid)
                        putExtra("android.provider.extra.APP_PACKAGE", fragment.requireActivity().packageName)
                    }
                    fragment.startActivity(intent)
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            14 -> {
                val holder = target as QuestionInputViewHolder
                val question = holder.focusListener
                // A null focusListener makes the click do nothing.
                if (question != null) {
                    try {
                        // Each toggle in the sheet updates the holder's selection by song id;
                        // isEnabled is not read.
                        val playlistSheet = AddToPlaylistSheet(question) { songId, isEnabled ->
                            holder.toggleSongSelection(songId)
                        }
                        // findFragment throws if the item view is not inside a
                        // CampaignQuestionFragment, and the catch below covers that case too.
                        val localFragmentManager = holder.itemView.findFragment<CampaignQuestionFragment>().parentFragmentManager
                        playlistSheet.show(localFragmentManager, "SpotifyPlaylistAddDialogFragment")
                    } catch (f: Exception) {
                        // Errors while showing the sheet are ignored.
                    }
                }
            }
            15 -> {
                // Completes a downloaded update; fails with -9 when there is no service connection.
                val updater = target as AppUpdater
                val updateManager = updater.appUpdateManager as UpdateManager?
                val impl = updateManager!! as UpdateManagerImpl
                val packageName = impl.context.packageName
                val service = impl.service
                val connection = service.connection
                if (connection == null) {
                    val logger = UpdateService.logger
                    // Logs only when the PlayCore tag is loggable at ERROR.
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", -9))
                    }
                    Tasks.forException(InstallException(-9))
                } else {
                    UpdateService.logger.info("completeUpdate(%s)", packageName)
                    val taskSource = TaskSource()
                    // The first runnable carries the completion request, and the second posts it
                    // to the connection's handler. Both share one taskSource.
                    val completeRequest = UpdateRunnable(service, taskSource, taskSource, packageName, 1)
                    connection.handler().post(UpdateRunnable(connection, taskSource, taskSource, completeRequest, 2))
                }
            }
            16 -> {
                (target as PopupDialog).dialog.dismiss()
            }
            17 -> {
                PlayerControlPanel.handleButtonClick(target as PlayerControlPanel)
            }
            18 -> {
                val option = target as AudioTrackAdapter
                val playerFragment = option.panel
                val controller = playerFragment.player
                // Command 29 must be available, otherwise the click does nothing and the settings
                // window stays open.
                if (controller != null && (controller as ExoPlayerController).isCommandAvailable(29)) {
                    val audios = (playerFragment.player as ExoPlayerImpl).getTrackSelectionParameters()
                    val player = playerFragment.player
                    val builder = TrackSelectionParametersBuilder(audios)
                    // Clears overrides for track type 1 and enables that type again.
                    builder.clearOverridesOfType(1)
                    builder.enableTrackType(1)
                    (player as ExoPlayerImpl).setTrackSelectionParameters(TrackSelectionParameters(builder))
                    val speedString = playerFragment.getResources().getString(R.string.playback_speed_normal)
                    playerFragment.settingsAdapter.subtexts[1] = speedString
                    playerFragment.settingsWindow.dismiss()
                }
            }
            19 -> {
                val speedHolder = target as SettingViewHolder
                val adapterPos = speedHolder.adapterPosition
                val panel = speedHolder.panel
                val settingsButton = panel.settingsButton
                when (adapterPos) {
                    // Row 0 opens the speed list and row 1 the audio list. Any other position,
                    // including RecyclerView's -1 for no position, only closes the window.
                    // settingsButton must be non-null for rows 0 and 1.
                    0 -> panel.showSettingsWindow(panel.speedAdapter, settingsButton!!)
                    1 -> panel.showSettingsWindow(panel.audioAdapter, settingsButton!!)
                    else -> panel.settingsWindow.dismiss()
                }
            }
            20 -> {
                val videoClickListener = target as TextTrackAdapter
                val playerFragment = videoClickListener.panel
                val controller = playerFragment.player
                // Same command check as the audio branch; without it nothing changes.
                if (controller != null && (controller as ExoPlayerController).isCommandAvailable(29)) {
                    val videos = (playerFragment.player as ExoPlayerImpl).getTrackSelectionParameters()
                    val player = playerFragment.player
                    val builder = TrackSelectionParametersBuilder(videos)
                    builder.clearOverridesOfType(3)
                    // -3 has every bit set except the value-2 bit, so every text selection flag
                    // except that one is ignored.
                    builder.ignoredTextSelectionFlags = -3
                    (player as ExoPlayerImpl).setTrackSelectionParameters(TrackSelectionParameters(builder))
                    playerFragment.settingsWindow.dismiss()
                }
            }
            else -> {
                val it = target as AnimationTarget
                // Both animations are reset before one starts, so vote and unvote animations never
                // overlap. Views other than vote and unVote only get the reset.
                it.resetAnimations()
                when (view.id) {
                    R.id.vote -> it.voteAnimator.start()
                    R.id.unVote -> it.unVoteAnimator.start()
                }
            }
        }
    }
}
