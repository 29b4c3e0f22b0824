/*
 * Builds one row per DisplayQuestion and picks among six holder kinds by question type. Each kind
 * gets the matching video, text, option list, slider, voice or media input, and user actions are
 * sent to AnswerListener. getItemViewType maps QuestionType to a CampaignQuestionViewType ordinal,
 * onCreateViewHolder turns that ordinal into a holder and binding, and onBindViewHolder fills it
 * in, while the payload overload refreshes only changed option rows. The attach, detach and
 * recycle callbacks stop or restart what a bind started: coroutine jobs, players, timers, text
 * watchers and handler callbacks. The questions list, the completed flag and the per-holder index
 * observers are the state shared across these calls.
 */
package app.campaign.details

import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.restful.pojo.QuestionSubmissionLayout
import com.obvadex.restful.pojo.QuestionType
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.CampaignQuestionViewType
import app.binding2.DisplayQuestionBinding3
import app.binding2.DisplayQuestionBinding4
import app.binding2.QuestionDetailBinding2
import app.binding2.MediaInputQuestionBinding
import app.binding2.VoiceInputBinding
import app.viewmodel.CampaignViewModel2
import app.music.PlaylistLoader
import app.music.CheckTrackLiked
import app.music.LoadUserProfile
import app.question.callbacks.DispatchingClickListener
import app.question.callbacks.FunctionDelegateObserver
import app.audience.AnswerListener
import app.web.QuestionWebViewClient
import app.dispatch.OptionLabelFormatter
import app.support.DexInstallHelper
import answer.voice.CampaignVoiceLambda
import localization.localize
import java.io.File
import app.voice.VoiceInputState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

/**
 * lifecycleOwner scopes every LiveData observer registered during binding, viewModel supplies the
 * questions data handed to holders and the questionIndex LiveData, and listener receives every
 * answer and playback event.
 */
class QuestionAdapter4(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: CampaignViewModel2,
    val listener: AnswerListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backs every position; null reads as an empty list. Assigning it does not refresh anything by
     * itself, so the caller must notify the adapter after changing it.
     */
    var questions: List<DisplayQuestion>? = null

    /**
     * Read at bind time only: when true, text inputs and sliders are disabled and option lists get
     * no selection handler. Holders already on screen pick up a change only when bound again.
     */
    var completed = false

    /**
     * The question-index observer of each bound holder. Binding a holder again removes its earlier
     * observer, which holds the old position, and recycling removes it.
     */
    private val indexObservers = HashMap<RecyclerView.ViewHolder, FunctionDelegateObserver<Int?>>()

    init {
        // Stable ids let RecyclerView match holders to questions across data changes, so question
        // ids must be distinct within the list.
        setHasStableIds(true)
    }

    /**
     * Returning 0 for a null list keeps RecyclerView from calling getItemId and getItemViewType,
     * which both dereference the list with !!.
     */
    override fun getItemCount(): Int = questions?.size ?: 0

    override fun getItemId(position: Int): Long {
        // The question id, widened to Long, serves as the stable id.
        return questions!![position].id.toLong()
    }

    /**
     * VOTE and RANK share the OPTIONS layout and differ later through the rank flag passed to
     * OptionAdapter. Any type outside these seven throws, so the list may hold only these types.
     */
    override fun getItemViewType(position: Int): Int {
        val questionType = questions!![position].questionType
        return when (questionType) {
            QuestionType.SLIDER -> CampaignQuestionViewType.SLIDER.ordinal
            QuestionType.COMMENT -> CampaignQuestionViewType.OPEN_END.ordinal
            QuestionType.VOICE_INPUT -> CampaignQuestionViewType.VOICE_INPUT.ordinal
            QuestionType.TEXT_ONLY -> CampaignQuestionViewType.TEXT_ONLY.ordinal
            QuestionType.VOTE -> CampaignQuestionViewType.OPTIONS.ordinal
            QuestionType.RANK -> CampaignQuestionViewType.OPTIONS.ordinal
            QuestionType.MEDIA -> CampaignQuestionViewType.MEDIA.ordinal
            else -> throw Exception("Unknown question type $questionType")
        }
    }

    /**
     * Each ordinal produced by getItemViewType gets a holder here; an ordinal not listed throws.
     * TEXT_ONLY reuses the OPTIONS binding class with a different holder that also receives
     * lifecycleOwner, which it later uses to observe track and playlist data. All holders get
     * viewModel.questions, except the media holder, which gets the whole view model.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CampaignQuestionViewType.OPTIONS.ordinal -> {
                QuestionViewHolder3(viewModel.questions, DisplayQuestionBinding4.inflate(layoutInflater, parent, false))
            }
            CampaignQuestionViewType.TEXT_ONLY.ordinal -> {
                QuestionInputViewHolder(viewModel.questions, DisplayQuestionBinding4.inflate(layoutInflater, parent, false), lifecycleOwner)
            }
            CampaignQuestionViewType.OPEN_END.ordinal -> {
                QuestionViewHolder2(viewModel.questions, DisplayQuestionBinding3.inflate(layoutInflater, parent, false))
            }
            CampaignQuestionViewType.VOICE_INPUT.ordinal -> {
                QuestionViewHolder(viewModel.questions, VoiceInputBinding.inflate(layoutInflater, parent, false))
            }
            CampaignQuestionViewType.SLIDER.ordinal -> {
                QuestionViewHolder4(viewModel.questions, QuestionDetailBinding2.inflate(layoutInflater, parent, false))
            }
            CampaignQuestionViewType.MEDIA.ordinal -> {
                CampaignItemHolder(viewModel, MediaInputQuestionBinding.inflate(layoutInflater, parent, false))
            }
            else -> throw Exception("Unknown view type $viewType")
        }
    }

    /**
     * A voice holder that comes back from the view cache is not bound again, so the text collector
     * that detach cancelled starts again here.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A bind starts the collector and sets job, and binding comes before attaching, so this
        // branch only runs when a detach has nulled the job. A null question means the holder was
        // never bound as a voice question, so nothing is restarted.
        if (holder is QuestionViewHolder && holder.job == null) {
            val question = holder.question ?: return
            holder.isReleased = false
            holder.job = CoroutineScope(Dispatchers.Main).launch { QuestionFlowCollector(holder, listener, question).collectQuestion() }
        }
    }

    /**
     * Detach undoes a voice holder's running work: the collector job is cancelled and cleared so
     * attach can tell it must restart it, and the player is released and the holder marked
     * released.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if(holder is QuestionViewHolder) {
            holder.job?.cancel(null)
            holder.job = null
            holder.releasePlayer()
            holder.isReleased = true
            // The timer is read into a local before the field is cleared. CountDownTimer.cancel
            // does not call onFinish, so onFinish is called explicitly to run the finish handling
            // for a cut-short recording countdown.
            val countDownTimer: CountDownTimer? = holder.countDownTimer
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
            holder.countDownTimer = null
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // The index observer goes first, so a recycled holder no longer reacts to questionIndex
        // with the position it was bound at.
        indexObservers.remove(holder)?.let { viewModel.questionIndex.removeObserver(it) }
        // Per holder kind, listeners are detached from views that will be reused, inner adapters
        // are dropped and players are released, so the next bind starts from a clean holder.
        if (holder is QuestionViewHolder3) {
            holder.textWatcher?.let { watcher ->
                val binding = holder.binding
                // The watcher must leave the view before the field is cleared, or the reused
                // EditText would keep reporting edits against the previous question.
                binding.inputText.removeTextChangedListener(watcher)
            }
            holder.textWatcher = null
            holder.binding.optionList.adapter = null
            holder.player?.release()
            holder.player = null
        } else if(holder is QuestionInputViewHolder) {
            holder.textWatcher?.let { watcher ->
                val binding = holder.binding
                binding.inputText.removeTextChangedListener(watcher)
            }
            holder.textWatcher = null
            holder.binding.optionList.adapter = null
            holder.player?.release()
            holder.player = null
            // Stops the playback ticker posted for a web-player question, which would otherwise
            // keep running against a holder that shows another question.
            holder.ticker?.removeCallbacksAndMessages(null)
        } else if(holder is QuestionViewHolder2) {
            holder.textWatcher?.let { watcher ->
                val binding = holder.binding
                // The same watcher is removed from both the answer and the price field; TextView
                // ignores removing a watcher it does not hold, so whichever field got it loses it.
                binding.answerInput.removeTextChangedListener(watcher)
                binding.priceInput.removeTextChangedListener(watcher)
            }
            holder.textWatcher = null
            holder.player?.release()
            holder.player = null
        } else if(holder is QuestionViewHolder) {
            // Repeats the detach cleanup, so a voice holder recycled without a detach first still
            // has its job, player and timer stopped.
            holder.job?.cancel(null)
            holder.job = null
            holder.releasePlayer()
            holder.isReleased = true
            val countDownTimer: CountDownTimer? = holder.countDownTimer
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
            holder.countDownTimer = null
        } else if (holder is QuestionViewHolder4) {
            holder.player?.release()
            holder.player = null
        } else if(holder is CampaignItemHolder) {
            // Media holders hold nothing that needs releasing here
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list or a position past its end returns at once, and then no index observer is
        // registered for this bind either.
        val question = questions?.get(position) ?: return
        val listener = listener
        if (holder is QuestionViewHolder3) {
            val binding = holder.binding
            binding.setQuestion(question)
            val othersInput = binding.inputText
            // A rebind first drops the previous question's watcher and then builds one bound to
            // this question, mode 1.
            holder.textWatcher?.let { othersInput.removeTextChangedListener(it) }
            holder.textWatcher = TextChangeWatcher(listener, question, 1, holder)
            othersInput.isEnabled = !completed
            // The watcher is attached before setText, so restoring question.others also passes
            // through it.
            othersInput.addTextChangedListener(holder.textWatcher)
            othersInput.setText(question.others)
            holder.updateSpecifyInput(question, false)
            val optionList = binding.optionList
            optionList.setHasFixedSize(true)
            val itemAnimator = optionList.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                // With change animations off, the notifyItemChanged calls from the payload bind
                // redraw rows in place instead of cross-fading them.
                itemAnimator.supportsChangeAnimations = false
            }
            val imageCard = binding.thumbnail
            imageCard.clipToOutline = true
            // The thumbnail shows only when the question has an image.
            imageCard.visibility = if (question.image != null) View.VISIBLE else View.GONE
            val imageFrame = binding.thumbnail
            val imageFrameParams = imageFrame.layoutParams as ConstraintLayout.LayoutParams
            // "H," makes ConstraintLayout derive the height from the width, e.g. width 1920 and
            // height 1080 give "H,1920:1080", a 16:9 frame.
            imageFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            imageFrame.layoutParams = imageFrameParams
            val videoFrame = binding.videoFrame
            val videoFrameParams = videoFrame.layoutParams as ConstraintLayout.LayoutParams
            videoFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            videoFrame.layoutParams = videoFrameParams
            // Float division gives the frame's ratio, e.g. 1920 / 1080 ≈ 1.778.
            videoFrame.setAspectRatio(question.width.toFloat() / question.height)
            val questionsData = holder.questionsData
            val answers = questionsData.value
            // When answers data is present, options are filtered against it; otherwise all of the
            // question's options are shown.
            val options = if (answers != null) holder.formatter.filterOptions(question, answers) else question.options
            val listParams = optionList.layoutParams as ConstraintLayout.LayoutParams
            // With no options to show, the listener is told and the list collapses to zero height;
            // otherwise it wraps its content.
            if (options.isEmpty()) {
                listener.onNoOptions(question)
                listParams.height = 0
            } else {
                listParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            optionList.layoutParams = listParams
            // A new adapter is built on every full bind with the current options and answers.
            val multi = question.isMulti
            val rank = question.questionType == QuestionType.RANK
            val currentAnswers = questionsData.value
            // A completed campaign gets a null handler, so option rows are shown but ignore taps.
            val onSelect = if (completed) null else OptionClickContext(holder, question, listener, options)
            // votedOptions may give null, which becomes an empty set of voted options.
            optionList.adapter = OptionAdapter(completed, multi, rank, options, holder.formatter.votedOptions(currentAnswers).orEmpty(), onSelect)
            // An existing manager is reused with the new span count; the cast expects the
            // GridLayoutManager this branch created on an earlier bind.
            if (optionList.layoutManager != null) {
                (optionList.layoutManager as GridLayoutManager).spanCount = question.span
            } else {
                optionList.layoutManager = GridLayoutManager(holder.itemView.context, question.span)
            }
            binding.titleText.text = holder.formatter.buildTitle(question, questionsData.value, holder.itemView.context)
            val video = question.video
            // Reset per bind so state from the previous question in this holder does not carry
            // over.
            holder.isCompleted = false
            if (!video.isNullOrEmpty()) {
                holder.wasPlaying = true
                // A new player is made on every bind with video; recycling releases it.
                val player = DexInstallHelper.createPlayerForUri(holder.itemView.context, video)
                holder.player = player
                val playerView = binding.playerView
                playerView.setPlayer(player)
                // A timeout of -1 keeps the controller visible, and with hide-on-touch off a tap
                // cannot hide it.
                playerView.setControllerShowTimeoutMs(-1)
                playerView.setControllerHideOnTouch(false)
                binding.videoFrame.visibility = View.VISIBLE
                // -1 means no timeout. Otherwise a player message reaches PlayerTimeoutTarget on
                // the main looper when playback reaches timeout seconds, e.g. 15 → 15000 ms, and
                // is deleted after delivery, so it fires once.
                if (question.timeout != -1) {
                    val target = PlayerTimeoutTarget(holder, listener, 8, question)
                    val message = player.createMessage(target)
                    message.setLooper(Looper.getMainLooper())
                    message.setPosition((question.timeout * 1000).toLong())
                    message.setDeleteAfterDelivery(true)
                    message.send()
                }
                holder.updateMediaControls(question, listener, false)
                if (question.autoplay) {
                    player.setPlayWhenReady(true)
                }
                // Each controller view, found by resource id, gets its own click listener; the
                // modes passed here (1, 2, 3 and 1) differ per holder kind so the shared listener
                // classes can tell which holder they serve.
                player.addListener(EditTextFocusListener(holder, question, listener, 1))
                playerView.findViewById<View>(2131362339).setOnClickListener(ActionClickListener(player, 2))
                playerView.findViewById<View>(2131362006).setOnClickListener(ActionClickListener(player, 3))
                playerView.findViewById<View>(2131362001).setOnClickListener(PlayerVideoClickListener(player, listener, video, 1))
            } else {
                // wasPlaying records only whether this question has a video.
                holder.wasPlaying = false
            }
        } else if(holder is QuestionInputViewHolder) {
            val binding = holder.binding
            binding.setQuestion(question)
            // The listening timer of the question bound before stops.
            holder.ticker?.removeCallbacksAndMessages(null)
            val othersInput = binding.inputText
            holder.textWatcher?.let { othersInput.removeTextChangedListener(it) }
            // Same watcher handling as the options branch, with mode 2 and the holder's
            // other-option input.
            holder.textWatcher = TextChangeWatcher(listener, question, 2, holder)
            othersInput.isEnabled = !completed
            othersInput.addTextChangedListener(holder.textWatcher)
            othersInput.setText(question.others)
            holder.updateOtherOption(question, false)
            val optionList = binding.optionList
            val itemAnimator = optionList.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
            val imageCard = binding.thumbnail
            imageCard.clipToOutline = true
            imageCard.visibility = if (question.image != null) View.VISIBLE else View.GONE
            val imageFrame = binding.thumbnail
            val imageFrameParams = imageFrame.layoutParams as ConstraintLayout.LayoutParams
            imageFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            imageFrame.layoutParams = imageFrameParams
            val videoFrame = binding.videoFrame
            val videoFrameParams = videoFrame.layoutParams as ConstraintLayout.LayoutParams
            videoFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            videoFrame.layoutParams = videoFrameParams
            videoFrame.setAspectRatio(question.width.toFloat() / question.height)
            val questionsData = holder.questionsData
            val answers = questionsData.value
            val options = if (answers != null) holder.formatter.filterOptions(question, answers) else question.options
            val listParams = optionList.layoutParams as ConstraintLayout.LayoutParams
            if (options.isEmpty()) {
                listener.onNoOptions(question)
                listParams.height = 0
            } else {
                listParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            optionList.layoutParams = listParams
            // The linear manager is created once and kept across rebinds.
            if (optionList.layoutManager == null) {
                optionList.layoutManager = LinearLayoutManager(optionList.context)
            }
            // ChoiceListener also gets optionList so it can act on the list it belongs to.
            val selectionHandler = ChoiceListener(holder, question, options, listener, optionList)
            val onSelect = if (completed) null else selectionHandler
            optionList.adapter = CampaignListAdapter(options, onSelect, holder.formatter.votedOptions(questionsData.value))
            // Existing decorations are cleared before one divider is added, so rebinding does not
            // stack dividers.
            val decorationCount = optionList.itemDecorationCount
            if (decorationCount > 0) {
                for (index in 0 until decorationCount) {
                    optionList.removeItemDecorationAt(index)
                }
            }
            val divider = DividerItemDecoration(optionList.context, DividerItemDecoration.VERTICAL)
            // The divider drawable must exist; a missing resource throws here.
            val drawable = ContextCompat.getDrawable(optionList.context, 2131231053)!!
            divider.setDrawable(drawable)
            optionList.addItemDecoration(divider)
            val questionTitle = binding.titleText
            questionTitle.text = holder.formatter.buildTitle(question, questionsData.value, holder.itemView.context)
            // LinkMovementMethod makes links inside the built title clickable.
            questionTitle.movementMethod = LinkMovementMethod.getInstance()
            val video = question.video
            // ended and hasVideo are reset per bind for the new question.
            holder.ended = false
            val videoContainer = binding.videoFrame
            if (!video.isNullOrEmpty()) {
                holder.hasVideo = true
                val player = DexInstallHelper.createPlayerForUri(holder.itemView.context, video)
                holder.player = player
                val playerView = binding.playerView
                playerView.setPlayer(player)
                playerView.setControllerShowTimeoutMs(-1)
                playerView.setControllerHideOnTouch(false)
                videoContainer.visibility = View.VISIBLE
                if (question.timeout != -1) {
                    val target = PlayerTimeoutTarget(holder, listener, 10, question)
                    val message = player.createMessage(target)
                    message.setLooper(Looper.getMainLooper())
                    message.setPosition((question.timeout * 1000).toLong())
                    message.setDeleteAfterDelivery(true)
                    message.send()
                }
                holder.updateControls(question, listener, false)
                if (question.autoplay) {
                    player.setPlayWhenReady(true)
                }
                player.addListener(EditTextFocusListener(holder, question, listener, 3))
                playerView.findViewById<View>(2131362339).setOnClickListener(ActionClickListener(player, 6))
                playerView.findViewById<View>(2131362006).setOnClickListener(ActionClickListener(player, 7))
                playerView.findViewById<View>(2131362001).setOnClickListener(PlayerVideoClickListener(player, listener, video, 3))
            } else {
                holder.hasVideo = false
                videoContainer.visibility = View.GONE
            }
            val audio = question.audio
            val spotifyPlayerContainer = binding.headerLayout
            val spotifyPlaylistContainer = binding.actionLayout
            // Only audio of this type gets the web player or playlist action; for any other
            // question both containers are hidden at the end of this branch.
            if (audio != null && question.audioType == "spotify") {
                // TextView marquee scrolling runs only while the view is selected, so these labels
                // are marked selected.
                binding.countText.isSelected = true
                binding.votesText.isSelected = true
                binding.statusText.isSelected = true
                binding.dateText.isSelected = true
                val accessToken = PlaylistLoader.accessToken
                // Without an access token nothing below runs, and the two containers keep whatever
                // visibility they already had.
                if (accessToken != null) {
                    // The track id is the last path segment of the audio URI, e.g.
                    // ".../track/abc123" gives "abc123".
                    val trackId = Uri.parse(audio).lastPathSegment
                    val owner = holder.lifecycleOwner
                    if (trackId != null) {
                        val api = PlaylistLoader.apiClient
                        val trackData: MutableLiveData<Any?>?
                        if (api == null) {
                            trackData = null
                        } else {
                            trackData = MutableLiveData()
                            // The load runs on PlaylistLoader's scope and fills trackData, which
                            // ViewStateObserver (mode 2) then shows on the holder.
                            PlaylistLoader.scope.launch { LoadUserProfile(api, trackId, trackData)() }
                        }
                        trackData?.observe(owner, ViewStateObserver(trackData, holder, 2))
                        // fetchPlaylists may give null, and then no playlist observer is
                        // registered.
                        val playerState = PlaylistLoader.fetchPlaylists()
                        playerState?.observe(owner, ListLiveDataObserver(playerState, holder, trackId))
                    }
                    // Only an explicit true shows the add-to-playlist action; that path hides the
                    // player and starts neither the ticker nor the web view.
                    if (question.allowAddSongToPlaylist == true) {
                        spotifyPlayerContainer.visibility = View.GONE
                        spotifyPlaylistContainer.visibility = View.VISIBLE
                        binding.icon.setOnClickListener(app.explore.questions.DispatchingClickListener(holder, 14))
                    } else {
                        spotifyPlayerContainer.visibility = View.VISIBLE
                        spotifyPlaylistContainer.visibility = View.GONE
                        // The no-argument Handler uses the looper of the binding thread, the main
                        // one. Keeping it in ticker lets a rebind or recycle remove its callbacks.
                        val handler = Handler()
                        holder.ticker = handler
                        // Playback state shared between the timer, the JavaScript bridge and the web player
                        val position = Ref.DoubleRef()
                        val duration = Ref.DoubleRef()
                        val isPlaying = Ref.BooleanRef()
                        val isAnswered = Ref.BooleanRef()
                        // With a timeout the delay is timeout × 1000 ms, e.g. 30 → 30000. With -1
                        // only the track's end counts.
                        val delay = if (question.timeout == -1) Long.MAX_VALUE else (question.timeout * 1000).toLong()
                        // The ticker reads and writes the four refs above and first runs after 300
                        // ms. Long.MAX_VALUE stands in for "no timeout".
                        handler.postDelayed(PlaybackProgressTicker(isPlaying, handler, position, duration, delay, isAnswered, listener, question, holder), 300L)
                        val webView = binding.webView
                        webView.webChromeClient = MediaChromeClient(0)
                        val settings = webView.settings
                        // The bundled page needs JavaScript and DOM storage to run its player, and
                        // caching is off so each load starts fresh.
                        settings.setJavaScriptEnabled(true)
                        settings.setAllowUniversalAccessFromFileURLs(false)
                        settings.setDomStorageEnabled(true)
                        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
                        settings.setAllowFileAccess(true)
                        settings.setAllowContentAccess(true)
                        settings.setSupportZoom(true)
                        settings.setDatabaseEnabled(true)
                        webView.webViewClient = QuestionWebViewClient(1)
                        val mainLooper = Looper.getMainLooper()
                        // The page calls into WebPlaybackStateBridge under the name "Android"; the
                        // bridge gets the main looper to deliver updates and writes the same
                        // position, duration and playing refs the ticker reads.
                        webView.addJavascriptInterface(WebPlaybackStateBridge(mainLooper, holder, isPlaying, position, duration), "Android")
                        // The token and track id are URL-encoded into the query, so reserved
                        // characters in either cannot break the query string.
                        webView.loadUrl("file:///android_asset/index.html?token=${Uri.encode(accessToken)}&track_id=${Uri.encode(trackId)}")
                        // A null allowLikeSong counts as false, which hides the like button.
                        val allowLikeSong = question.allowLikeSong == true
                        val likeButton = binding.image
                        if (allowLikeSong) {
                            likeButton.visibility = View.VISIBLE
                            // This block runs whether or not trackId is null, so the click
                            // listener may receive a null id; the liked-state lookup below runs
                            // only for a non-null id.
                            likeButton.setOnClickListener(DispatchingClickListener(8, trackId, holder))
                            if (trackId != null) {
                                val api = PlaylistLoader.apiClient
                                val likedData: MutableLiveData<Any?>?
                                if (api == null) {
                                    likedData = null
                                } else {
                                    likedData = MutableLiveData()
                                    // CheckTrackLiked fills likedData on PlaylistLoader's scope,
                                    // and ViewStateObserver mode 1 applies it to the holder.
                                    PlaylistLoader.scope.launch { CheckTrackLiked(api, trackId, likedData)() }
                                }
                                likedData?.observe(owner, ViewStateObserver(likedData, holder, 1))
                            }
                        } else {
                            likeButton.visibility = View.GONE
                        }
                    }
                }
            } else {
                spotifyPlayerContainer.visibility = View.GONE
                spotifyPlaylistContainer.visibility = View.GONE
            }
        } else if(holder is QuestionViewHolder2) {
            val binding = holder.binding
            binding.setQuestion(question)
            // Only the NUMBER layout uses the numeric price input; every other layout uses the
            // comment field.
            holder.currency = question.questionLayout == QuestionSubmissionLayout.NUMBER
            // A nonzero input type is remembered in selectedIndex; a zero one, set further down to
            // block typing until the video is watched, is restored from it. For example, a saved
            // text input type comes back on the next bind after being blocked.
            if (holder.inputView.inputType != 0) holder.selectedIndex = holder.inputView.inputType
            else holder.inputView.inputType = holder.selectedIndex
            // The locale is used to localize the prefix and suffix labels.
            val locale = LocaleManager.getLocale(binding.root.context)
            val context = holder.itemView.context
            val video = question.video
            val videoContainer = binding.videoFrame
            if (!video.isNullOrEmpty()) {
                holder.hasVideo = true
                val player = DexInstallHelper.createPlayerForUri(context, video)
                holder.player = player
                val playerView = binding.playerView
                playerView.setPlayer(player)
                playerView.setControllerShowTimeoutMs(-1)
                playerView.setControllerHideOnTouch(false)
                videoContainer.visibility = View.VISIBLE
                if (question.timeout != -1) {
                    // Same video setup as the other branches, with target mode 7 and listener
                    // modes 0 and 1.
                    val target = PlayerTimeoutTarget(holder, listener, 7, question)
                    val message = player.createMessage(target)
                    message.setLooper(Looper.getMainLooper())
                    message.setPosition((question.timeout * 1000).toLong())
                    message.setDeleteAfterDelivery(true)
                    message.send()
                }
                // Block typing until the video has been watched
                if (holder.hasVideo && question.answerAfterWatching) {
                    holder.inputView.inputType = 0
                }
                holder.updateControls(question, listener, false)
                if (question.autoplay) {
                    player.setPlayWhenReady(true)
                }
                player.addListener(EditTextFocusListener(holder, question, listener, 0))
                playerView.findViewById<View>(2131362339).setOnClickListener(ActionClickListener(player, 0))
                playerView.findViewById<View>(2131362006).setOnClickListener(ActionClickListener(player, 1))
                playerView.findViewById<View>(2131362001).setOnClickListener(PlayerVideoClickListener(player, listener, video, 0))
            } else {
                videoContainer.visibility = View.GONE
            }
            val input = holder.inputView
            // A completed campaign disables the input, and the old watcher is detached before the
            // new one is created.
            input.isEnabled = !completed
            holder.textWatcher?.let { input.removeTextChangedListener(it) }
            val scale = question.scale
            // The ref defaults to 0 and is shared with AnswerTextWatcher, so the watcher sees the
            // parsed scale; if the conversion throws, it stays 0.
            val fractionDigits = Ref.IntRef()
            if (scale != null) {
                try {
                    fractionDigits.element = scale.toInt()
                } catch (e: Exception) {
                }
            }
            // The watcher is only created here; it is attached further down, after filters and
            // number formatting are set.
            holder.textWatcher = AnswerTextWatcher(holder, listener, question, fractionDigits)
            val imageCard = binding.imageView
            imageCard.clipToOutline = true
            imageCard.visibility = if (question.image != null) View.VISIBLE else View.GONE
            val imageFrame = binding.imageView
            val imageFrameParams = imageFrame.layoutParams as ConstraintLayout.LayoutParams
            imageFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            imageFrame.layoutParams = imageFrameParams
            val videoFrame = binding.videoFrame
            val videoFrameParams = videoFrame.layoutParams as ConstraintLayout.LayoutParams
            videoFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            videoFrame.layoutParams = videoFrameParams
            videoFrame.setAspectRatio(question.width.toFloat() / question.height)
            // The title for this holder kind comes from its tracker rather than a formatter.
            binding.subjectView.text = holder.tracker.buildTitle(question, holder.questionsData.value, holder.itemView.context)
            val numberContainer = binding.container
            val commentLayout = binding.inputLayout
            // The number layout shows the price input with the localized prefix and suffix and
            // hides the comment layout.
            if (holder.currency) {
                val numberComment = binding.priceInput
                if (scale != null) {
                    try {
                        // The price input allows as many fraction digits as the parsed scale, 0
                        // when none was parsed.
                        numberComment.setMaximumFractionDigits(fractionDigits.element)
                    } catch (e: Exception) {
                    }
                }
                val prefix = question.prefix
                if (prefix != null) {
                    binding.titleView.text = prefix.localize(false, locale)
                }
                val suffix = question.suffix
                if (suffix != null) {
                    binding.descriptionView.text = suffix.localize(false, locale)
                }
                // The price input is set with the delimiter and spacing off, decimals on and "."
                // as the separator, and centered.
                numberComment.setDelimiter(false)
                numberComment.setSpacing(false)
                numberComment.setDecimals(true)
                numberComment.setSeparator(".")
                numberComment.gravity = Gravity.CENTER_HORIZONTAL
                commentLayout.visibility = View.GONE
                numberContainer.visibility = View.VISIBLE
            } else {
                commentLayout.visibility = View.VISIBLE
                numberContainer.visibility = View.GONE
                // A null charLimit gives 300 for both the counter and the length filter, e.g.
                // charLimit 150 shows a 150 counter and cuts input at 150 characters.
                commentLayout.counterMaxLength = question.charLimit ?: 300
                val maxLength = question.charLimit ?: 300
                binding.answerInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            }
            val commentInput = holder.inputView
            // Attaching before setText lets the restored comment pass through the watcher.
            commentInput.addTextChangedListener(holder.textWatcher)
            commentInput.setText(question.comment)
            // The field is focused after 200 ms only when it accepts input: enabled and not
            // blocked by an unwatched video.
            if (commentInput.isEnabled && commentInput.inputType != 0) {
                commentInput.postDelayed(FocusInputRunnable(commentInput), 200L)
            }
        } else if(holder is QuestionViewHolder) {
            holder.isReleased = false
            holder.question = question
            // Each question records to its own cache file, e.g. id 42 gives cacheDir/voice_42.wav.
            holder.cacheFilePath = File(holder.itemView.context.cacheDir, "voice_${question.id}.wav").absolutePath
            val uiState = holder.recordingState
            // A question that already has an audio file starts in Recorded; otherwise it starts in
            // Ideal.
            if (question.audioFile != null) {
                uiState.value = VoiceInputState.Recorded
            } else {
                uiState.value = VoiceInputState.Ideal
            }
            val textInput = holder.textInput
            textInput.value = question.comment ?: ""
            // Only one collector runs per holder: the old one is cancelled before a new one starts
            // for this question, and the non-null job keeps attach from starting another.
            holder.job?.cancel(null)
            holder.job = CoroutineScope(Dispatchers.Main).launch { QuestionFlowCollector(holder, listener, question).collectQuestion() }
            val voiceInputView = holder.binding.voiceInput
            voiceInputView.question = question
            voiceInputView.questionsData = holder.questionsData
            voiceInputView.completed = completed
            // Recording is limited to 30000 ms, i.e. 30 seconds.
            voiceInputView.timeLimit = 30000L
            voiceInputView.maxTextLength = question.charLimit ?: 300
            // The view receives the holder's state flows read-only, and its events go to
            // CampaignVoiceLambda with mode 3.
            voiceInputView.uiStateFlow = uiState as StateFlow<VoiceInputState>
            voiceInputView.playerProgressStateFlow = holder.playbackProgress
            voiceInputView.timerStateFlow = holder.maxDurationMs
            voiceInputView.textInputStateFlow = textInput
            voiceInputView.onEvent = CampaignVoiceLambda(holder, listener, voiceInputView, question, 3)::invoke
        } else if (holder is QuestionViewHolder4) {
            val binding = holder.binding
            binding.setQuestion(question)
            val options = question.options
            // isPaused follows the completed flag; isLoaded is set only when the question has a
            // video.
            holder.isPaused = completed
            val context = holder.itemView.context
            val video = question.video
            val videoContainer = binding.videoFrame
            if (!video.isNullOrEmpty()) {
                holder.isLoaded = true
                val player = DexInstallHelper.createPlayerForUri(context, video)
                holder.player = player
                val playerView = binding.playerView
                playerView.setPlayer(player)
                playerView.setControllerShowTimeoutMs(-1)
                playerView.setControllerHideOnTouch(false)
                videoContainer.visibility = View.VISIBLE
                if (question.timeout != -1) {
                    // Same video setup, with target mode 9 and listener modes 4 and 5.
                    val target = PlayerTimeoutTarget(holder, listener, 9, question)
                    val message = player.createMessage(target)
                    message.setLooper(Looper.getMainLooper())
                    message.setPosition((question.timeout * 1000).toLong())
                    message.setDeleteAfterDelivery(true)
                    message.send()
                }
                holder.bindVideoControls(question, listener, false)
                if (question.autoplay) {
                    player.setPlayWhenReady(true)
                }
                player.addListener(EditTextFocusListener(holder, question, listener, 2))
                playerView.findViewById<View>(2131362339).setOnClickListener(ActionClickListener(player, 4))
                playerView.findViewById<View>(2131362006).setOnClickListener(ActionClickListener(player, 5))
                playerView.findViewById<View>(2131362001).setOnClickListener(PlayerVideoClickListener(player, listener, video, 2))
            } else {
                videoContainer.visibility = View.GONE
            }
            val imageCard = binding.imageView
            imageCard.clipToOutline = true
            imageCard.visibility = if (question.image != null) View.VISIBLE else View.GONE
            val imageFrameParams = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
            imageFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            binding.imageView.layoutParams = imageFrameParams
            val videoFrame = binding.videoFrame
            val videoFrameParams = videoFrame.layoutParams as ConstraintLayout.LayoutParams
            videoFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            videoFrame.layoutParams = videoFrameParams
            videoFrame.setAspectRatio(question.width.toFloat() / question.height)
            binding.subtitleView.text = holder.seekState.buildTitle(question, holder.questionsData.value, holder.itemView.context)
            val slider = binding.sliderView
            // Listeners from an earlier bind are cleared so rebinding does not stack them.
            slider.clearOnChangeListeners()
            slider.clearOnSliderTouchListeners()
            // With the active tints equal to the inactive ones, no part of the track stands out as
            // filled.
            slider.setTrackActiveTintList(slider.trackInactiveTintList)
            slider.setTickActiveTintList(slider.tickInactiveTintList)
            // The slider is disabled when completed, and also while a video is present and the
            // question asks for answering after watching; e.g. not completed, video and
            // answerAfterWatching → disabled.
            slider.isEnabled = !completed && (!holder.isLoaded || !question.answerAfterWatching)
            // Each option takes one integer step, e.g. 5 options give values 0 to 4.
            slider.valueTo = options.size - 1.0f
            slider.setLabelFormatter(OptionLabelFormatter(options, 3))
            // The change listener is added before the value is set below, so it is in place for
            // that first programmatic change.
            slider.addOnChangeListener(OptionSliderListener(holder, options, question, listener))
            slider.addOnSliderTouchListener(SliderAlphaListener(holder))
            // Start on the selected option, or in the middle when none is selected
            val selectedOption = options.firstOrNull { it.voted }
            // With none voted, integer division picks the middle, e.g. 5 options → 2 and 4 options
            // → 1; a voted option at index 3 gives 3.
            slider.value = (if (selectedOption == null) (options.size - 1) / 2 else options.indexOf(selectedOption)).toFloat()
        } else if(holder is CampaignItemHolder) {
            val holderViewModel = holder.callback
            // The media view is set up only when the holder has a view model with questions data;
            // otherwise it is left as it was.
            if (holderViewModel != null) {
                val questionsData = holderViewModel.questions
                if (questionsData != null) {
                    val mediaInputView = holder.binding.questionInput
                    // The Compose content is disposed when the view leaves the window.
                    mediaInputView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                    mediaInputView.setQuestionId(question.id)
                    mediaInputView.setQuestionsData(questionsData)
                    mediaInputView.setCompleted(completed)
                    mediaInputView.setOnEvent(CampaignActionHandler(question = question, fragment = listener)::invoke)
                    mediaInputView.setCampaignViewModel(holderViewModel)
                }
            }
        }
        // Each bind registers an observer bound to lifecycleOwner, in place of the holder's earlier one.
        val indexObserver = FunctionDelegateObserver<Int?>(QuestionHolderUpdater(holder, position), 13)
        // put returns the holder's previous observer, which is then removed so a holder never
        // keeps more than one.
        indexObservers.put(holder, indexObserver)?.let { viewModel.questionIndex.removeObserver(it) }
        viewModel.questionIndex.observe(lifecycleOwner, indexObserver)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only options holders with a Set as the first payload get a partial update; any other
        // case falls back to the full bind. Payloads after the first are ignored.
        if(holder is QuestionViewHolder3 && payloads.isNotEmpty() && payloads[0] is Set<*>) {
            payloads[0].let {
                // The set's elements are taken as option row indices, and each one is redrawn in
                // the inner adapter; with no adapter nothing happens.
                val answers = it as Set<Int>
                val optionList = holder.binding.optionList
                // The option list's foreground is cleared before the changed rows are redrawn.
                optionList.foreground = null
                val adapter = optionList.adapter as OptionAdapter?
                for (index in answers) {
                    adapter?.notifyItemChanged(index)
                }
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

}
