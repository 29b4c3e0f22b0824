/*
 * Reacts to a LiveData emission in one of two ways chosen by kind, then detaches itself. Kind 0
 * waits for loading to end, then either routes the campaign link through the profile observer or
 * saves the link for after login. Any other kind searches a track list for the entry whose item id
 * equals campaignId and fills a question holder's creator and discussion texts from it. The
 * secondary constructors fix the kind and the order of target and data.
 */
package app.binding

import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.obvadex.MainActivity
import com.obvadex.core.util.manager.SessionManager
import com.obvadex.core.util.manager.SharedPreferencesManager
import spotify.models.PlaylistResponse
import spotify.models.TrackRef
import app.campaign.details.QuestionInputViewHolder

/**
 * target and data hold different types per kind: the activity and the link Uri for kind 0, the
 * PlaylistResponse and the QuestionInputViewHolder for kind 1.
 */
internal class DeepLinkObserver2(
    private val kind: Int,
    private val liveData: MutableLiveData<*>,
    private val target: Any,
    private val data: Any?,
    private val campaignId: String?,
) : Observer<Any?> {

    constructor(liveData: MutableLiveData<*>, activity: MainActivity, data: Uri?, campaignId: String?) :
            this(0, liveData, activity, data, campaignId)

    /**
     * The holder argument lands in target and the target argument in data, so the else branch
     * reads them that way round.
     */
    constructor(liveData: MutableLiveData<*>, campaignId: String?, holder: PlaylistResponse, target: QuestionInputViewHolder) :
            this(1, liveData, holder, target, campaignId)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val isLoading = value as Boolean
                // Emissions of true are ignored, and the observer stays attached until a false
                // arrives.
                if (!isLoading) {
                    liveData.removeObserver(this)
                    val activity = target as MainActivity
                    if (SessionManager.isLoggedIn(activity)) {
                        // campaignId is passed as MainObserver's `extra`, which kind 1 reads as the
                        // link to route. Loading has ended, so a refresh that was due has run.
                        activity.profileViewModel.userProfile.observe(
                            activity,
                            MainObserver(1, activity, campaignId)
                        )
                        // The observer is registered before the fetch, so the fetched profile
                        // reaches it.
                        activity.profileViewModel.fetchUserProfile()
                    } else {
                        // A logged-out user keeps the link as pending, to be handled after login. A start
                        // link that onCreate already stored (and took off the intent) stays stored.
                        (data as Uri?)?.let { SharedPreferencesManager.setPendingCampaignDeepLink(activity, it) }
                    }
                }
            }

            else -> {
                // Detaches on the first emission, so a null or non-matching list ends the lookup
                // with no UI change.
                val options = value as List<TrackRef>?
                liveData.removeObserver(this)
                if (options != null) {
                    for (option in options) {
                        // Only the first matching entry is used, because every path inside returns
                        // right after it.
                        if (option.item?.id == campaignId) {
                            val creatorName = (target as PlaylistResponse).name
                            val holder = data as QuestionInputViewHolder
                            if (creatorName.length > 0) {
                                holder.binding.creatorNameText.setText(creatorName)
                                holder.binding.creatorNameText.setVisibility(View.VISIBLE)
                            } else {
                                holder.binding.creatorNameText.setText(null as String?)
                                holder.binding.creatorNameText.setVisibility(View.GONE)
                            }
                            holder.questionId = creatorName

                            val questionType = holder.questionType
                            val binding = holder.binding
                            if (questionType != null && creatorName != null) {
                                // For example, question type "Q" and name "N" give "Q . N"; an
                                // empty name gives "Q . ".
                                binding.discussionsText.setText(questionType + " . " + creatorName)
                                return
                            }
                            if (creatorName != null) {
                                binding.discussionsText.setText(creatorName)
                                return
                            }
                            if (questionType != null) {
                                binding.discussionsText.setText(questionType)
                            }
                            return
                        }
                    }
                }
            }
        }
    }
}
