/*
 * Routes a click from many different views to the object passed as target: it dismisses sheets,
 * snackbars, tutorials and dialogs, navigates up, verifies a phone number, ends a video with a
 * seek result, opens the system notification settings or shows a playlist sheet. Each branch works
 * only through target and the view, and the listener keeps no state between clicks.
 */
package app.explore.questions

import android.content.Intent
import android.view.View
import androidx.fragment.app.findFragment
import androidx.navigation.fragment.findNavController
import app.binding.PhoneNumberFlowSelectionDirections
import app.campaign.details.QuestionInputViewHolder
import app.spotify.playlist.AddToPlaylistSheet
import app.spotify.playlist.NewPlaylistSheet
import app.ui.listeners2.RewardObserver
import app.viewmodel.LoadingObserver
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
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
import dialog.PopupDialog

/**
 * One listener class serves many views. kind selects the branch, and target must have the type
 * that branch casts to or onClick throws ClassCastException. Any other kind does nothing.
 */
class DispatchingClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as CommentAdapter.ActionListener).onLoadPrevClicked()
            }
            1 -> {
                target as MyNotificationSettingFragment
                target.findNavController().navigateUp()
            }
            2 -> {
                (target as NewPlaylistSheet).dismiss()
            }
            5 -> {
                (target as RegisterPhoneVerifyFragment).verifyPhone()
            }
            7 -> {
                (target as Snackbar).dismiss()
            }
            9 -> {
                androidx.navigation.fragment.NavHostFragment.findNavController(target as HashTagQuestionListFragment).navigateUp()
            }
            10 -> {
                // A sponsored item is reported complete with its campaign token. The returned
                // LiveData feeds sponsoredState through a LoadingObserver and is also watched for
                // the reward. A non-sponsored item goes either to phone verification or to the
                // next field.
                val f = target as SponsoredDetailsFragment
                val viewModel = f.viewModel
                if (viewModel.isSponsored) {
                    val liveData = CampaignRepository.postComplete(viewModel.sponsoredItem.getCampaignToken())
                    viewModel.sponsoredState.addSource(liveData, LoadingObserver(viewModel, 0))
                    // Using the view lifecycle owner ends the reward observation when the
                    // fragment's view is destroyed.
                    liveData.observe(f.getViewLifecycleOwner(), RewardObserver(f, liveData))
                } else {
                    val sponsoredNextFlow = viewModel.sponsoredList
                    // Only a list that is exactly ["phone_verified"] opens the phone number flow
                    // with argument 3. A list such as ["phone_verified", "email"] has size 2 and
                    // goes to navigateToNextField.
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
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and that case is recorded to Crashlytics instead of crashing.
                try {
                    val intent = Intent().apply {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        // The package is set under both the plain app_package key and the
                        // Settings.EXTRA_APP_PACKAGE key, together with the uid, so the settings
                        // screen can identify the app on older and newer platform versions.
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
                // With a null focusListener there is nothing to build the sheet from, so the click
                // does nothing.
                if (question != null) {
                    try {
                        // The callback ignores isEnabled and toggles the selection of songId on
                        // each report.
                        val playlistSheet = AddToPlaylistSheet(question) { songId, isEnabled ->
                            holder.toggleSongSelection(songId)
                        }
                        // findFragment needs the item view to sit inside a
                        // CampaignQuestionFragment, and the sheet is shown through that fragment's
                        // parent manager.
                        val localFragmentManager = holder.itemView.findFragment<CampaignQuestionFragment>().parentFragmentManager
                        playlistSheet.show(localFragmentManager, "SpotifyPlaylistAddDialogFragment")
                    } catch (f: Exception) {
                        // Errors while showing the sheet are ignored.
                    }
                }
            }
            16 -> {
                (target as PopupDialog).dialog.dismiss()
            }
        }
    }
}
