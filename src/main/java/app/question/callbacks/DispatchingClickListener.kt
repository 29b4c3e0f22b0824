/*
 * Routes clicks from many screens through one listener: mode selects the action, and first and
 * second are cast to whatever that mode needs, so a mode paired with the wrong objects throws
 * ClassCastException at click time. Most branches start a request that returns LiveData, then
 * attach an observer bound to a lifecycle owner, such as a fragment's view lifecycle, a sheet, or
 * a holder's lifecycleOwner, which receives the results. Others change navigation, skin, video
 * playback or a motion transition directly. Mode 6 has no branch of its own and, like any unlisted
 * mode, falls into the PopupDialog case at the end.
 */
package app.question.callbacks

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import app.binding2.ProfileInputBinding
import app.binding.MainObserver
import app.binding2.SearchBinding
import app.campaign.details.QuestionInputViewHolder
import app.campaign.details.ViewStateObserver
import app.binding2.QuestionTitleDetailsBinding
import app.music.PlaylistLoader
import app.music.SaveItemTask
import app.music.ToggleTrackLiked
import app.campaign.QuestionDetailsTransitionListener
import app.explore.questions.QuestionViewHolder3 as QuestionItemHolder
import app.spotify.playlist.NewPlaylistSheet
import app.spotify.playlist.PlaylistAdapter
import app.spotify.playlist.PlaylistSelectionObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.CampaignRepository
import com.obvadex.core.repository.QuestionRepository
import com.obvadex.core.util.manager.SkinManager
import com.obvadex.core.util.matcher.TagPatternHelper
import com.obvadex.restful.pojo.AnonymousEmoji
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.common.video.VideoPlayerActivity
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.QuestionTitleDetailsFragment
import com.obvadex.ui.main.home.CommentFragment
import com.obvadex.ui.shared.ObvadexStyledPlayerView
import dialog.PopupDialog
import kotlinx.coroutines.launch
import spotify.models.PlaylistResponse

class DispatchingClickListener(val mode:Int, val first:Any?, val second:Any?):View.OnClickListener {
    override fun onClick(view: View) {
        when(mode){
            0-> {//CommentFragment
                with(first as CommentFragment) {
                    (second as ProfileInputBinding).inputText.apply {
                        // Force hide keyboard
                        val inputManager =
                            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(windowToken, 0)
                    }
                    // The message and both flags are read once here, and each !! throws if its
                    // value is still unset; the same snapshot goes both to the request and to
                    // CreateDiscussionObserver.
                    val content = viewModel!!.resultMediator.value!!
                    val draftSimplify = viewModel!!.isAnonymousOwner.value!!
                    val shareDraft = viewModel!!.isEnabled.value!!
                    viewModel!!.isSubmitting.postValue(true)

                    val tagList = TagPatternHelper.getTaggedUsersFromMessage(viewModel!!.resultMediator.value)
                    val mapTagList = HashMap<String, String>()
                    // Tagged users are keyed by their position as text, e.g. tags [a, b] become
                    // {"0": a, "1": b}.
                    tagList.forEachIndexed { index, tag -> mapTagList[index.toString()] = tag }
                    val result:LiveData<*> =
                        with(viewModel!!) {
                            // Only the literal questionId "CAMPAIGN" posts to the campaign, found
                            // by its token, and that call takes no draftSimplify, so
                            // isAnonymousOwner reaches only question posts; campaign!! or
                            // question!! throws if the matching object is null.
                            when (questionId) {
                                "CAMPAIGN" -> {
                                    CampaignRepository.postDiscussion(
                                        campaign!!.token,
                                        content,
                                        shareDraft,
                                        mapTagList
                                    )
                                }
                                else -> {
                                    QuestionRepository.postDiscussion(
                                        question!!.id,
                                        content,
                                        draftSimplify,
                                        shareDraft,
                                        mapTagList
                                    )
                                }
                            }
                        }
                    // After the two sources are attached, the result is also observed by
                    // CreateDiscussionObserver on viewLifecycleOwner, which stops receiving once
                    // the fragment's view is destroyed.
                    result.apply {
                        // Adding the request as a source keeps it observed while sending and
                        // message have active observers: sending ends with its result, and a
                        // posted comment empties the field.
                        viewModel!!.isSubmitting.addSource(this) {
                            // isSubmitting is a MediatorLiveData: it stays true while the request
                            // reports Loading, and the first other result, success or failure,
                            // sets it false and detaches the source so later emissions are
                            // ignored.
                            viewModel!!.isSubmitting.value = it is Result.Loading
                            if (it !is Result.Loading) viewModel!!.isSubmitting.removeSource(this)
                        }
                        // Only a Success empties the typed text, so after a failure the message
                        // stays in the field.
                        viewModel!!.resultMediator.addSource(this) { text ->
                            if (text is Result.Success<*>) viewModel!!.resultMediator.value = ""
                            if (text !is Result.Loading) viewModel!!.resultMediator.removeSource(this)
                        }
                    }
                    (result as LiveData<Result<*>>).observe(
                        viewLifecycleOwner,
                        CreateDiscussionObserver(result, this, content, draftSimplify, shareDraft)
                    )
                }
            }

            1->{
                with(first as QuestionItemHolder) {
                    val q = second as DisplayQuestion
                    val store = sharedUserViewModel
                    val profile = store.profile.value
                    // While the shared profile has not loaded, the click does nothing.
                    if (profile != null) {
                        // The arguments carry the profile, the store's unique members, the clicked
                        // question with the literal type "QUESTION", the holder's color and its
                        // items as emojis; a null items list passes null.
                        val data = CommentFragmentArgs(
                            profile,
                            store.collectUniqueMembers().toTypedArray(),
                            q,
                            "QUESTION",
                            null,
                            color,
                            (items as List<AnonymousEmoji>?)?.toTypedArray()
                        ).toBundle()
                        // findNavController throws IllegalStateException when no NavController is
                        // set on the item view or its parents.
                        Navigation.findNavController(itemView).navigate(R.id.prediction_view_fragment, data)
                    }
                }
            }
            2->{
                SkinManager.setSkin(first as FragmentActivity, second as String)
                // first is smart-cast by the line above; recreating the activity rebuilds its
                // views after setSkin has run.
                first.recreate()
            }
            3->{
                with(first as PlaylistResponse){
                    val item = this
                    val callback = second as PlaylistAdapter
                    // A null result from fetchPlaylist leaves the click without effect; otherwise
                    // the observer gets the same LiveData, the adapter and the clicked playlist,
                    // and is bound to the adapter's lifecycleOwner.
                    PlaylistLoader.fetchPlaylist(playlistId)?.also { data->
                        with(callback) {
                            data.observe(lifecycleOwner, PlaylistSelectionObserver(
                                data,
                                callback,
                                item
                            ))
                        }
                    }
                }
            }
            4->{
                with(first as SearchBinding) {
                    val dialog = second as NewPlaylistSheet
                    searchInput.text?.apply {
                        // This return leaves onClick itself, so an empty search field sends
                        // nothing; a null text skips the whole block as well.
                        if (isEmpty()) return
                        val content = searchInput.text.toString()
                        // If PlaylistLoader.apiClient is null, nothing is posted and nothing is
                        // observed.
                        val liveData = PlaylistLoader.apiClient?.let { api ->
                            MutableLiveData<Boolean>().also { result ->
                                PlaylistLoader.scope.launch {
                                    // The request runs on PlaylistLoader.scope and writes into result.
                                    // The dialog observes it, so observation ends with the
                                    // dialog's lifecycle.
                                    SaveItemTask(api, content, result)()
                                }
                            }
                        }
                        liveData?.let { data ->
                            data.observe(dialog, MainObserver(data, dialog, 4))
                        }
                    }
                }
            }
            5->{
                with(first as DisplayQuestion) {
                    val textureView = second as ObvadexStyledPlayerView
                    // Nothing happens unless the question has a video and the player view holds a
                    // player.
                    video?.also { videoUri ->
                        textureView.exoPlayer?.apply {
                            // Pausing comes first, so currentPosition read afterwards is the point
                            // where playback stopped; it is passed as the "seek" extra, e.g. 12000
                            // for a player paused twelve seconds in.
                            pause()
                            // When the view has an onOpenVideoPlayer callback, the intent is
                            // handed to it and not started here; the elvis branch runs only when
                            // that callback is null.
                            textureView.onOpenVideoPlayer?.also {
                                val intent =
                                    Intent(textureView.context, VideoPlayerActivity::class.java)
                                intent.putExtra("uri", videoUri)
                                intent.putExtra("seek", currentPosition)
                                textureView.onOpenVideoPlayer?.invoke(intent)
                            } ?: kotlin.run {
                                val seek = currentPosition
                                // Without a callback the activity starts from the view's own
                                // context; an IllegalStateException there is recorded to
                                // Crashlytics instead of crashing the click, while other
                                // exceptions still propagate.
                                try {
                                    textureView.context.run {
                                        val intent =
                                            Intent(this, VideoPlayerActivity::class.java)
                                        intent.putExtra("uri", videoUri)
                                        intent.putExtra("seek", seek)
                                        textureView.context.startActivity(intent)
                                    }
                                } catch (e: IllegalStateException) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                        }
                    }
                }
            }
            7->{
                with(first as QuestionTitleDetailsFragment) {
                    val q = second as QuestionTitleDetailsBinding
                    // Reverses the transition that BottomSheetShowListener mode 3 runs to its end
                    // when the sheet is shown, and installs QuestionDetailsTransitionListener on
                    // the same motion layout.
                    q.motionLayout.transitionToStart()
                    q.motionLayout.setTransitionListener(QuestionDetailsTransitionListener(this))
                }
            }
            8->{
                val listener = second as QuestionInputViewHolder
                // A null tag or a null PlaylistLoader.apiClient makes the click do nothing;
                // otherwise ToggleTrackLiked runs on PlaylistLoader.scope and writes its outcome
                // into data.
                val userTag = first as String?
                userTag?.also { tag ->
                    val result = PlaylistLoader.apiClient?.let { api ->
                        MutableLiveData<Any?>().also { data ->
                            PlaylistLoader.scope.launch {
                                ToggleTrackLiked(api, tag, data)()
                            }
                        }
                    }
                    result?.let { data ->
                        with(listener) {
                            // ViewStateObserver gets the data, the holder and mode 0, and is bound
                            // to the holder's lifecycleOwner.
                            data.observe(
                                lifecycleOwner,
                                ViewStateObserver(data, listener, 0))
                        }
                    }
                }
            }
            else->{
                // Runs the wrapped listener, if first holds one, with the same clicked view, and
                // only after it returns dismisses the popup's dialog.
                with(second as PopupDialog){
                    ((first as View.OnClickListener?)?.onClick(view))
                    dialog.dismiss()
                }
            }
        }
    }
}
