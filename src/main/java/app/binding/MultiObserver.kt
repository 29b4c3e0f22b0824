/*
 * Observes three unrelated sources, chosen by kind: 0 reacts to a profile update Result by
 * refreshing the profile and opening edit profile, 1 waits once for a Result before handling a
 * pending audio deep link, and any other kind shows a paged list of voted users. The target and
 * source fields are cast per kind, so the secondary constructor, which builds kind 1, expects the
 * LiveData being observed and the activity.
 */
package app.binding

import android.net.Uri
import androidx.core.view.isGone
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.Navigation
import androidx.paging.PagedList
import app.binding2.RecyclerLayoutBinding
import app.friends.ui.VotedUserAdapter
import app.music.PlaylistLoader
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.core.repository.MeRepository
import com.obvadex.core.util.manager.SharedPreferencesManager
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.explore.item.VotedUserItem

class MultiObserver(private val kind: Int, private val target: Any?, private val source: Any?): Observer<Any?> {
    constructor(source: LiveData<*>, target: MainActivity): this(1, target, source)

    override fun onChanged(value: Any?) {
        when(kind){
            0 -> {
                val result = value as Result<*>?
                val activity = target as MainActivity
                val deepLink = source as String
                    // This kind never removes itself, so each Success emission refreshes the
                    // profile and navigates again; Loading and null do nothing.
                    if (result is Result.Success<*>) {
                        activity.profileViewModel.fetchUserProfile()
                        try {
                            // The deep link is stored before navigating, so it is saved even if
                            // navigation throws and the exception is only recorded.
                            SharedPreferencesManager.setPendingEditProfileDeepLink(activity.applicationContext, deepLink)
                            Navigation.findNavController(activity
                                , R.id.nav_host_fragment
                            )
                                .navigate(Uri.parse(activity.getString(R.string.edit_profile_deep_link)))
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    } else if (result is Result.Error) {
                        Snackbar.make(activity.binding.rootLayout, activity.getString(R.string.maximum_amount_attempts), Snackbar.LENGTH_LONG).show()
                    }
            }
            1 -> {
                val info = value as Result<*>?
                val data = source as LiveData<*>
                val activity = target as MainActivity
                // Compared by equality with the Loading object; any other value, including null,
                // detaches this observer so it runs once.
                if (info != Result.Loading) {
                    data.removeObservers(activity)
                    if (info is Result.Success<*>) {
                        val status = PlaylistLoader.loadingFlow
                        // If loading is already true, the audio deep link is handled at once;
                        // otherwise MainObserver kind 0 watches the flow and a token request
                        // starts alongside it.
                        if (status.value as Boolean) activity.handlePendingAudioDeepLink() else {
                            val statusData = status.asLiveData()
                            statusData.observe(activity, MainObserver(statusData, activity
                                , 0
                            ))
                            val spotifyToken = MeRepository.spotifyToken()
                            spotifyToken.observe(activity, SpotifyTokenObserver(spotifyToken))
                        }
                    } else if (info is Result.Error) {
                        FirebaseCrashlytics.getInstance().recordException(info.exception)
                    }
                }
            }
            else -> {
                val data = value as PagedList<VotedUserItem>?
                val isEmpty: Boolean = data.isNullOrEmpty()

                val binding = target as RecyclerLayoutBinding
                binding.run {
                    recyclerView.isGone = isEmpty
                    container.isGone = !isEmpty
                }
                val adapter = source as VotedUserAdapter
                adapter.submitList(data)
            }
        }
    }
}
