/*
 * One LiveData observer whose kind picks the job: a pending audio link, profile-driven deep-link
 * routing, playlist sheet results, push-token confirmation, or resetting a campaign change. target
 * is the object the reaction acts on, and extra is usually the observed LiveData, from which the
 * branch detaches once its condition holds. Kind 1 instead reads extra as the link to route. Kind
 * 1 also chains further observers (MultiObserver, DeepLinkObserver) onto repository LiveData and
 * hands the link on to them.
 */
package app.binding

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.core.repository.ConfirmEmailRepository
import com.obvadex.core.repository.MeRepository
import com.obvadex.core.repository.SiteAssociationRepository
import com.obvadex.core.util.manager.DeepLinkManager
import com.obvadex.core.util.manager.SharedPreferencesManager
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment
import java.util.Locale
import java.util.regex.Pattern
import app.music.PlaylistLoader
import app.spotify.playlist.AddToPlaylistSheet
import app.spotify.playlist.NewPlaylistSheet
import app.spotify.playlist.PlaylistAdapter

/**
 * extra must match the kind: a LiveData for kind 0, kind 5 and the default, a MutableLiveData for
 * kinds 2 to 4, and a link String or null for kind 1.
 */
internal class MainObserver(
    private val kind: Int,
    private val target: Any,
    private val extra: Any?,
) : Observer<Any?> {

    /**
     * Puts the observed LiveData into extra so the branch can remove this observer from it.
     */
    constructor(
        owner: LiveData<*>,
        target: Any,
        kind: Int,
    ) : this(kind, target, owner)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Waits for true; false leaves the observer attached.
                if (value as Boolean) {
                    (extra as LiveData<*>).removeObserver(this)
                    (target as MainActivity).handlePendingAudioDeepLink()
                }
            }

            1 -> {
                val data = value as UserProfileData?
                if (data != null) {
                    val activity = target as MainActivity
                    // Removes every observer the activity owns on userProfile, not only this one,
                    // and does so only once a non-null profile arrives.
                    activity.profileViewModel.userProfile.removeObservers(activity)
                    val userName = data.userName
                    val matches = if (userName != null && userName.length != 0) {
                        // Only letters and digits pass, so "user42" matches while "user_42" or an
                        // empty name gives false.
                        Pattern.compile("[a-zA-Z\\d]*").matcher(userName).matches()
                    } else {
                        false
                    }
                    // A user name starting with "voteeuser" does not count as set
                    val hasUserName = if (matches) {
                        val currentUserName = data.userName
                        if (currentUserName != null) {
                            !currentUserName.lowercase(Locale.getDefault()).startsWith("voteeuser")
                        } else {
                            true
                        }
                    } else {
                        false
                    }
                    val hasPassword = data.passwordSet == true
                    val hasPhone = data.phone != null
                    var inviteLink: String? = null
                    // Routing happens only when the name, password and phone are all set;
                    // otherwise the pending link is dropped and the missing fields are recorded.
                    if (hasUserName && hasPassword && hasPhone) {
                        val link = extra as String?
                        if (link != null) {
                            val uri = Uri.parse(link)
                            val path = uri.path
                            // A link whose path contains spotify/connect and carries a code query
                            // sends that code and stops here; without a code it falls through to
                            // the checks below.
                            if (path != null && path.contains("spotify/connect")) {
                                val code = uri.getQueryParameter("code")
                                if (code != null) {
                                    val spotifyCodeLiveData = MeRepository.putSpotifyCode(code)
                                    spotifyCodeLiveData.observe(activity, MultiObserver(spotifyCodeLiveData, activity))
                                    return
                                }
                            }
                        }
                        if (link != null && link.contains("invite-friend")) {
                            inviteLink = link
                        }
                        val extras = activity.intent.extras
                        // A missing extras bundle or a missing key counts as no screen.
                        val screen = extras?.getString("a") ?: ""
                        // An invite link or the referrals screen skips link handling and goes to
                        // the fixed destination in the else branch.
                        if (inviteLink == null && screen != "referrals") {
                            if (link != null) {
                                val pathSegments = Uri.parse(link).pathSegments
                                // For example, "/users/u1/email/t9/confirm" gives userId "u1" and
                                // token "t9"; any other shape falls through to the
                                // site-association lookup.
                                if (pathSegments.size >= 5
                                    && pathSegments[0] == "users"
                                    && pathSegments[2] == "email"
                                    && pathSegments[4] == "confirm"
                                ) {
                                    val userId = pathSegments[1]
                                    val token = pathSegments[3]
                                    if (userId.length == 0 || token.length == 0) {
                                        return
                                    }
                                    val confirmLiveData = ConfirmEmailRepository.confirmEmail(userId, token)
                                    try {
                                        confirmLiveData.observe(activity, MultiObserver(0, activity, link))
                                        return
                                    } catch (e: Exception) {
                                        // If registering the observer throws, the exception is
                                        // recorded and the link is not routed further.
                                        FirebaseCrashlytics.getInstance().recordException(e)
                                        return
                                    }
                                }
                            }
                            // Any link not handled above, including a null one, goes to
                            // DeepLinkObserver once the site association loads.
                            val siteAssociation = SiteAssociationRepository.getSiteAssociation()
                            siteAssociation.observe(activity, DeepLinkObserver(siteAssociation, activity, link, 0))
                        } else {
                            val controller = activity.findNavController(2131362336)
                            val uri = Uri.parse(activity.getString(2132017380))
                            controller.navigate(uri)
                        }
                    } else {
                        SharedPreferencesManager.setPendingCampaignDeepLink(activity, null)
                        // Appends the missing field names, in the order userName, password, phone,
                        // to the list that the flow currently holds.
                        val missingFields = DeepLinkManager.deepLinksFlow.value as MutableList<String>
                        if (!hasUserName) {
                            missingFields.add("userName")
                        }
                        if (!hasPassword) {
                            missingFields.add("password")
                        }
                        if (!hasPhone) {
                            missingFields.add("phone")
                        }
                    }
                }
            }

            2 -> {
                val isSuccess = value as Boolean?
                (extra as MutableLiveData<*>).removeObserver(this)
                // Detaches on any value; the toast and dismissal happen only on true, so false or
                // null just ends the request.
                if (isSuccess == true) {
                    val sheet = (target as PlaylistAdapter).listener.sheet
                    Toast.makeText(sheet.context, R.string.msg_success_playlist_add_track, Toast.LENGTH_SHORT).show()
                    sheet.dismiss()
                }
            }

            3 -> {
                val playlists = value as List<Nothing>?
                (extra as MutableLiveData<*>).removeObserver(this)
                if (playlists != null) {
                    val adapter = (target as AddToPlaylistSheet).adapter
                    // A null adapter skips the update, and a null list leaves the sheet as it was.
                    adapter?.playlists = playlists
                    adapter?.notifyDataSetChanged()
                }
            }

            4 -> {
                val isSuccess = value as Boolean?
                (extra as MutableLiveData<*>).removeObserver(this)
                if (isSuccess == true) {
                    val sheet = (target as NewPlaylistSheet)
                    Toast.makeText(sheet.context, R.string.msg_success_playlist_create, Toast.LENGTH_SHORT).show()
                    val addToSheet = sheet.listener.sheet
                    // After creating a playlist, it reloads the list and feeds it to the
                    // add-to-playlist sheet through a kind 3 observer before closing this sheet; a
                    // null loader result skips the reload.
                    val playlists = PlaylistLoader.fetchPlaylists()
                    if (playlists != null) {
                        playlists.observe(addToSheet, MainObserver(playlists, addToSheet, 3))
                    }
                    sheet.dismiss()
                }
            }

            5 -> {
                val result = value as Result<*>
                // Only a Success marks the push token as sent and detaches; errors keep the
                // observer attached.
                if (result !is Result.Loading && result is Result.Success<*>) {
                    val fragment = (target as Fragment)
                    SharedPreferencesManager.setPushTokenSent(fragment.requireContext(), true)
                    (extra as LiveData<*>).removeObserver(this)
                }
            }

            else -> {
                // Any kind above 5 lands here: on true it detaches and resets the fragment's
                // hasChanged flag to false.
                if (value as Boolean) {
                    (extra as LiveData<*>).removeObserver(this)
                    (target as CampaignDetailsFragment).detailViewModel.hasChanged.value = false
                }
            }
        }
    }
}
