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
import app.music.MusicManager
import app.music.FetchTrack
import app.music.CheckTrackLiked
import app.question.callbacks.DispatchingClickListener
import app.question.callbacks.FunctionDelegateObserver
import app.campaign.CampaignHost
import app.clicks.ViewClickListener
import app.web.QuestionWebViewClient
import app.localization.LocalizedText
import app.recording.RecordingFiles
import app.voice.VoiceInputState
import app.events.VoiceEventHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adapter for a campaign's question list, with one holder type per question layout. Each bind
 * reads the current completed flag and the view model's answers.
 */
class QuestionAdapter4(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: CampaignViewModel2,
    val listener: CampaignHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list is treated as empty.
     */
    var questions: List<DisplayQuestion>? = null

    /**
     * Read only at bind time, so a change shows only after rebinding.
     */
    var completed = false

    init {
        // Stable ids come from the question id, so ids must be unique within the list.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = questions?.size ?: 0

    override fun getItemId(position: Int): Long {
        // getItemCount is 0 while questions is null, so positions are only asked for when the list
        // exists.
        return questions!![position].id
    }

    /**
     * VOTE and RANK share the options layout. Any type not listed throws, so a new QuestionType
     * must be added here and in onCreateViewHolder.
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
     * View types are enum ordinals and must match getItemViewType. The media holder is the only
     * one given the whole view model.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CampaignQuestionViewType.OPTIONS.ordinal -> {
                OptionHolder(viewModel.questionsData, DisplayQuestionBinding4.inflate(layoutInflater, parent, false))
            }
            CampaignQuestionViewType.TEXT_ONLY.ordinal -> {
                ChoiceListHolder(viewModel.questionsData, DisplayQuestionBinding4.inflate(layoutInflater, parent, false), lifecycleOwner)
            }
            CampaignQuestionViewType.OPEN_END.ordinal -> {
                OpenEndViewHolder(viewModel.questionsData, DisplayQuestionBinding3.inflate(layoutInflater, parent, false))
            }
            CampaignQuestionViewType.VOICE_INPUT.ordinal -> {
                QuestionViewHolder(viewModel.questionsData, VoiceInputBinding.inflate(layoutInflater, parent, false))
            }
            CampaignQuestionViewType.SLIDER.ordinal -> {
                ChoiceHolder(viewModel.questionsData, QuestionDetailBinding2.inflate(layoutInflater, parent, false))
            }
            CampaignQuestionViewType.MEDIA.ordinal -> {
                MediaViewHolder(viewModel, MediaInputQuestionBinding.inflate(layoutInflater, parent, false))
            }
            else -> throw Exception("Unknown view type $viewType")
        }
    }

    /**
     * Tears down the voice holder when it leaves the window. The job and timer fields are nulled,
     * so the same sequence in onViewRecycled finds nothing to cancel or finish.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if(holder is QuestionViewHolder) {
            holder.job?.cancel(null)
            holder.job = null
            holder.releaseMedia()
            holder.isReleased = true
            val countDownTimer: CountDownTimer? = holder.countDownTimer
            // Calls the finish callback directly, so the handling done at a normal finish also
            // runs when the view goes away.
            countDownTimer?.onFinish()
            holder.countDownTimer = null
        }
    }

    /**
     * Watchers are removed so a reused EditText can't feed text into the previous question. The
     * option adapter is dropped so the next bind builds a new one.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is OptionHolder) {
            holder.textWatcher?.let { watcher ->
                val binding = holder.binding
                binding.optionOthers.removeTextChangedListener(watcher)
            }
            holder.textWatcher = null
            holder.binding.optionList.adapter = null
        } else if(holder is ChoiceListHolder) {
            holder.textWatcher?.let { watcher ->
                val binding = holder.binding
                binding.optionOthers.removeTextChangedListener(watcher)
            }
            holder.textWatcher = null
            holder.binding.optionList.adapter = null
        } else if(holder is OpenEndViewHolder) {
            holder.textWatcher?.let { watcher ->
                val binding = holder.binding
                binding.comment.removeTextChangedListener(watcher)
                // The watcher may sit on either field depending on layout, so it is removed from
                // both.
                binding.numberComment.removeTextChangedListener(watcher)
            }
            holder.textWatcher = null
        } else if(holder is QuestionViewHolder) {
            holder.job?.cancel(null)
            holder.job = null
            holder.releaseMedia()
            holder.isReleased = true
            val countDownTimer: CountDownTimer? = holder.countDownTimer
            countDownTimer?.onFinish()
            holder.countDownTimer = null
        } else if(holder is MediaViewHolder) {
            // Media holders hold nothing that needs releasing here
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding does nothing when the list is null.
        val question = questions?.get(position) ?: return
        val listener = listener
        if (holder is OptionHolder) {
            val binding = holder.binding
            binding.setQuestion(question)
            val othersInput = binding.optionOthers
            // The old watcher comes off before the new one is added. The new one is attached
            // before setText, so the restored others text passes through it.
            holder.textWatcher?.let { othersInput.removeTextChangedListener(it) }
            holder.textWatcher = OthersTextWatcher(listener, question, 1, holder)
            othersInput.isEnabled = !completed
            othersInput.addTextChangedListener(holder.textWatcher)
            othersInput.setText(question.others)
            holder.updateOthersField(question, false)
            val optionList = binding.optionList
            optionList.setHasFixedSize(true)
            val itemAnimator = optionList.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                // Without change animations, notifyItemChanged on a selection redraws the row in
                // place instead of crossfading it.
                itemAnimator.supportsChangeAnimations = false
            }
            val imageCard = binding.imageCard
            imageCard.clipToOutline = true
            imageCard.visibility = if (question.image != null) View.VISIBLE else View.GONE
            val imageFrame = binding.imageFrame
            val imageFrameParams = imageFrame.layoutParams as ConstraintLayout.LayoutParams
            // "H,w:h" makes height follow width, e.g. width 16 and height 9 give "H,16:9".
            imageFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            imageFrame.layoutParams = imageFrameParams
            val videoFrame = binding.videoFrame
            val videoFrameParams = videoFrame.layoutParams as ConstraintLayout.LayoutParams
            videoFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            videoFrame.layoutParams = videoFrameParams
            videoFrame.setAspectRatio((question.height / question.width).toFloat())
            val questionsData = holder.questionsData
            val answers = questionsData.value
            // Options are filtered against the current answers when there are any. Otherwise the
            // full list is shown.
            val options = if (answers != null) holder.formatter.filterOptions(question, answers) else question.options
            val listParams = optionList.layoutParams as ConstraintLayout.LayoutParams
            // An empty list is reported to the host. A height of 0 is MATCH_CONSTRAINT in
            // ConstraintLayout, so constraints then decide the list height.
            if (options.isEmpty()) {
                listener.onNoOptions(question)
                listParams.height = 0
            } else {
                listParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            optionList.layoutParams = listParams
            // An adapter is built only when none is set. It holds the options and answers of its
            // first bind until onViewRecycled clears it.
            var adapter = optionList.adapter
            if (adapter == null) {
                val multi = question.isMulti
                val rank = question.questionType == QuestionType.RANK
                val currentAnswers = questionsData.value
                // When completed there is no selection handler, so options can't be changed.
                val onSelect = if (completed) null else OptionSelectionHandler(holder, question, listener, options)
                adapter = OptionAdapter(completed, multi, rank, options, currentAnswers, onSelect)
            }
            optionList.adapter = adapter
            // The cast holds because only a GridLayoutManager is ever set on this list.
            if (optionList.layoutManager != null) {
                (optionList.layoutManager as GridLayoutManager).spanCount = question.span
            } else {
                optionList.layoutManager = GridLayoutManager(holder.itemView.context, question.span)
            }
            binding.questionTitle.text = holder.formatter.buildTitle(question, questionsData.value, holder.itemView.context)
            val video = question.video
            // Reset on every bind so a reused holder doesn't inherit a finished video.
            holder.videoCompleted = false
            if (!video.isNullOrEmpty()) {
                holder.hasVideo = true
                val player = holder.playerFactory.createPlayer(holder.itemView.context, video)
                holder.player = player
                val playerView = binding.playerView
                playerView.setPlayer(player)
                // A negative show timeout keeps the controller visible, and touches don't hide it.
                playerView.setControllerShowTimeoutMs(-1)
                playerView.setControllerHideOnTouch(false)
                binding.videoContainer.visibility = View.VISIBLE
                // A timeout of -1 means no timed message. Otherwise it fires on the main looper
                // after timeout × 1000 ms, e.g. 20 → 20000.
                if (question.timeout != -1) {
                    val target = androidx.camera.core.processing.b(holder, listener, 8, question)
                    player.I1()
                    val message = player.a1(target)
                    message.e(Looper.getMainLooper())
                    message.g((question.timeout * 1000).toLong())
                    message.f(true)
                    message.d()
                    message.c()
                }
                holder.checkVideoRequirement(question, listener, false)
                if (question.autoplay) {
                    player.A1(true)
                }
                player.A.a(PlayerEventListener(holder, question, listener, 1))
                playerView.findViewById<View>(2131362339).setOnClickListener(PlayerControlClickListener(player, 2))
                playerView.findViewById<View>(2131362006).setOnClickListener(PlayerControlClickListener(player, 3))
                playerView.findViewById<View>(2131362001).setOnClickListener(PlayerVideoClickListener(player, listener, video, 1))
            } else {
                holder.hasVideo = false
            }
        } else if(holder is ChoiceListHolder) {
            val binding = holder.binding
            binding.setQuestion(question)
            val othersInput = binding.optionOthers
            holder.textWatcher?.let { othersInput.removeTextChangedListener(it) }
            holder.textWatcher = OthersTextWatcher(listener, question, 2, holder)
            othersInput.isEnabled = !completed
            othersInput.addTextChangedListener(holder.textWatcher)
            othersInput.setText(question.others)
            holder.updateOthersField(question, false)
            val optionList = binding.optionList
            val itemAnimator = optionList.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
            val imageCard = binding.imageCard
            imageCard.clipToOutline = true
            imageCard.visibility = if (question.image != null) View.VISIBLE else View.GONE
            val imageFrame = binding.imageFrame
            val imageFrameParams = imageFrame.layoutParams as ConstraintLayout.LayoutParams
            imageFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            imageFrame.layoutParams = imageFrameParams
            val videoFrame = binding.videoFrame
            val videoFrameParams = videoFrame.layoutParams as ConstraintLayout.LayoutParams
            videoFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            videoFrame.layoutParams = videoFrameParams
            videoFrame.setAspectRatio((question.height / question.width).toFloat())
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
            if (optionList.layoutManager == null) {
                optionList.layoutManager = LinearLayoutManager(optionList.context)
            }
            if (optionList.adapter == null) {
                val selectionHandler = ChoiceSelectionHandler(holder, question, options, listener, optionList)
                val onSelect = if (completed) null else selectionHandler
                optionList.adapter = ChoiceAdapter(options, onSelect, questionsData.value)
            }
            // Each bind adds one divider, so the divider left by an earlier bind is removed first.
            val decorationCount = optionList.itemDecorationCount
            if (decorationCount > 0) {
                for (index in 0 until decorationCount) {
                    optionList.removeItemDecorationAt(index)
                }
            }
            val divider = DividerItemDecoration(optionList.context, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(optionList.context, 2131231053)!!
            divider.setDrawable(drawable)
            optionList.addItemDecoration(divider)
            val questionTitle = binding.questionTitle
            questionTitle.text = holder.formatter.buildTitle(question, questionsData.value, holder.itemView.context)
            // Makes links in the title clickable.
            questionTitle.movementMethod = LinkMovementMethod.getInstance()
            val video = question.video
            holder.videoCompleted = false
            val videoContainer = binding.videoContainer
            if (!video.isNullOrEmpty()) {
                holder.hasVideo = true
                val player = holder.playerFactory.createPlayer(holder.itemView.context, video)
                holder.player = player
                val playerView = binding.playerView
                playerView.setPlayer(player)
                playerView.setControllerShowTimeoutMs(-1)
                playerView.setControllerHideOnTouch(false)
                videoContainer.visibility = View.VISIBLE
                if (question.timeout != -1) {
                    val target = androidx.camera.core.processing.b(holder, listener, 10, question)
                    player.I1()
                    val message = player.a1(target)
                    message.e(Looper.getMainLooper())
                    message.g((question.timeout * 1000).toLong())
                    message.f(true)
                    message.d()
                    message.c()
                }
                holder.checkVideoRequirement(question, listener, false)
                if (question.autoplay) {
                    player.A1(true)
                }
                player.A.a(PlayerEventListener(holder, question, listener, 3))
                playerView.findViewById<View>(2131362339).setOnClickListener(PlayerControlClickListener(player, 6))
                playerView.findViewById<View>(2131362006).setOnClickListener(PlayerControlClickListener(player, 7))
                playerView.findViewById<View>(2131362001).setOnClickListener(PlayerVideoClickListener(player, listener, video, 3))
            } else {
                holder.hasVideo = false
                videoContainer.visibility = View.GONE
            }
            val audio = question.audio
            val spotifyPlayerContainer = binding.spotifyPlayerContainer
            val spotifyPlaylistContainer = binding.spotifyPlaylistContainer
            // Audio is used only for this audioType. Without an access token, neither container's
            // visibility is changed here.
            if (audio != null && question.audioType == "spotify") {
                // Selection is what lets marquee TextViews scroll.
                binding.songTitle.isSelected = true
                binding.songArtist.isSelected = true
                binding.playlistSongTitle.isSelected = true
                binding.playlistSongArtist.isSelected = true
                val accessToken = MusicManager.token?.accessToken
                if (accessToken != null) {
                    // The track id is the last path segment of the audio URI, e.g. ".../track/abc"
                    // gives "abc".
                    val trackId = Uri.parse(audio).lastPathSegment
                    val owner = holder.lifecycleOwner
                    if (trackId != null) {
                        val api = MusicManager.api
                        val trackData: MutableLiveData<Any?>?
                        if (api == null) {
                            trackData = null
                        } else {
                            trackData = MutableLiveData()
                            MusicManager.scope.launch(block = FetchTrack(api, trackId, trackData, null))
                        }
                        trackData?.observe(owner, TrackStateObserver(trackData, holder, 2))
                        val playerState = MusicManager.playerState()
                        playerState?.observe(owner, PlayerStateObserver(playerState, holder, trackId))
                    }
                    if (question.allowAddSongToPlaylist == true) {
                        spotifyPlayerContainer.visibility = View.GONE
                        spotifyPlaylistContainer.visibility = View.VISIBLE
                        binding.addToPlaylistButton.setOnClickListener(ViewClickListener(holder, 14))
                    } else {
                        spotifyPlayerContainer.visibility = View.VISIBLE
                        spotifyPlaylistContainer.visibility = View.GONE
                        val handler = Handler()
                        // Playback state shared between the timer, the JavaScript bridge and the web player
                        val position = Ref.DoubleRef()
                        val duration = Ref.DoubleRef()
                        val isPlaying = Ref.BooleanRef()
                        val isAnswered = Ref.BooleanRef()
                        // With a timeout the delay is timeout × 1000 ms, e.g. 30 → 30000. With -1
                        // it takes duration.element as it stands at this moment.
                        val delay = if (question.timeout == -1) duration.element.toLong() else (question.timeout * 1000).toLong()
                        // The listening timer first runs 300 ms from now and shares the position,
                        // duration, playing and answered refs with the bridge below.
                        handler.postDelayed(ListeningTimerRunnable(isPlaying, handler, position, duration, delay, isAnswered, listener, question, holder), 300L)
                        val webView = binding.webView
                        webView.webChromeClient = QuestionWebChromeClient(0)
                        val settings = webView.settings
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
                        // The page's scripts reach this bridge under the name "Android". It gets
                        // the same refs as the timer, plus the main looper.
                        webView.addJavascriptInterface(PlayerJavascriptBridge(mainLooper, holder, isPlaying, position, duration), "Android")
                        // Token and track id are URI-encoded so characters such as & or = inside
                        // them can't split or alter the query parameters.
                        webView.loadUrl("file:///android_asset/index.html?token=${Uri.encode(accessToken)}&track_id=${Uri.encode(trackId)}")
                        val allowLikeSong = question.allowLikeSong == true
                        val likeButton = binding.likeButton
                        if (allowLikeSong) {
                            likeButton.visibility = View.VISIBLE
                            likeButton.setOnClickListener(DispatchingClickListener(8, trackId, holder))
                            if (trackId != null) {
                                val api = MusicManager.api
                                val likedData: MutableLiveData<Any?>?
                                if (api == null) {
                                    likedData = null
                                } else {
                                    likedData = MutableLiveData()
                                    MusicManager.scope.launch(block = CheckTrackLiked(api, trackId, likedData, null))
                                }
                                likedData?.observe(owner, TrackStateObserver(likedData, holder, 1))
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
        } else if(holder is OpenEndViewHolder) {
            val binding = holder.binding
            binding.setQuestion(question)
            // The number layout uses numberComment and the other layouts use comment.
            // originalInputType is saved before it may be zeroed below.
            holder.isNumberInput = question.questionLayout == QuestionSubmissionLayout.NUMBER
            holder.originalInputType = holder.activeInput().inputType
            val locale = LocaleManager.getLocale(binding.root.context)
            val context = holder.itemView.context
            val video = question.video
            val videoContainer = binding.videoContainer
            if (!video.isNullOrEmpty()) {
                holder.hasVideo = true
                val player = holder.playerFactory.createPlayer(context, video)
                holder.player = player
                val playerView = binding.playerView
                playerView.setPlayer(player)
                playerView.setControllerShowTimeoutMs(-1)
                playerView.setControllerHideOnTouch(false)
                videoContainer.visibility = View.VISIBLE
                if (question.timeout != -1) {
                    val target = androidx.camera.core.processing.b(holder, listener, 7, question)
                    player.I1()
                    val message = player.a1(target)
                    message.e(Looper.getMainLooper())
                    message.g((question.timeout * 1000).toLong())
                    message.f(true)
                    message.d()
                    message.c()
                }
                // Block typing until the video has been watched
                if (holder.hasVideo && question.answerAfterWatching) {
                    // An inputType of 0 is TYPE_NULL, so no keyboard opens for the field.
                    holder.activeInput().inputType = 0
                }
                holder.checkVideoRequirement(question, listener, false)
                if (question.autoplay) {
                    player.A1(true)
                }
                player.A.a(PlayerEventListener(holder, question, listener, 0))
                playerView.findViewById<View>(2131362339).setOnClickListener(PlayerControlClickListener(player, 0))
                playerView.findViewById<View>(2131362006).setOnClickListener(PlayerControlClickListener(player, 1))
                playerView.findViewById<View>(2131362001).setOnClickListener(PlayerVideoClickListener(player, listener, video, 0))
            } else {
                videoContainer.visibility = View.GONE
            }
            val input = holder.activeInput()
            input.isEnabled = !completed
            holder.textWatcher?.let { input.removeTextChangedListener(it) }
            val scale = question.scale
            // Stays 0 when scale is null or toInt throws. It is shared with the watcher and the
            // fraction-digit limit.
            val fractionDigits = Ref.IntRef()
            if (scale != null) {
                try {
                    fractionDigits.element = scale.toInt()
                } catch (e: Exception) {
                }
            }
            holder.textWatcher = CommentTextWatcher(holder, listener, question, fractionDigits)
            val imageCard = binding.imageCard
            imageCard.clipToOutline = true
            imageCard.visibility = if (question.image != null) View.VISIBLE else View.GONE
            val imageFrame = binding.imageFrame
            val imageFrameParams = imageFrame.layoutParams as ConstraintLayout.LayoutParams
            imageFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            imageFrame.layoutParams = imageFrameParams
            val videoFrame = binding.videoFrame
            val videoFrameParams = videoFrame.layoutParams as ConstraintLayout.LayoutParams
            videoFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            videoFrame.layoutParams = videoFrameParams
            videoFrame.setAspectRatio((question.height / question.width).toFloat())
            binding.questionTitle.text = holder.formatter.buildTitle(question, holder.questionsData.value, holder.itemView.context)
            val numberContainer = binding.numberContainer
            val commentLayout = binding.commentLayout
            if (holder.isNumberInput) {
                val numberComment = binding.numberComment
                if (scale != null) {
                    try {
                        numberComment.setMaximumFractionDigits(fractionDigits.element)
                    } catch (e: Exception) {
                    }
                }
                val prefix = question.prefix
                if (prefix != null) {
                    binding.prefixText.text = LocalizedText.resolve(prefix, false, locale)
                }
                val suffix = question.suffix
                if (suffix != null) {
                    binding.suffixText.text = LocalizedText.resolve(suffix, false, locale)
                }
                // Numbers are shown without delimiter or spacing, with decimals on and "." as the
                // separator.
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
                // A missing charLimit means 300 for both the counter and the length filter.
                commentLayout.counterMaxLength = question.charLimit ?: 300
                val maxLength = question.charLimit ?: 300
                binding.comment.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            }
            val commentInput = holder.activeInput()
            // The watcher goes on only after the layout is chosen, so it sits on the active input.
            // setText then passes the restored comment through it.
            commentInput.addTextChangedListener(holder.textWatcher)
            commentInput.setText(question.comment)
            // Runs the posted action 200 ms later, only when the field is enabled and typing isn't
            // blocked.
            if (commentInput.isEnabled && commentInput.inputType != 0) {
                commentInput.postDelayed(com.google.android.material.datepicker.d(commentInput, 10), 200L)
            }
        } else if(holder is QuestionViewHolder) {
            // Detach and recycle set isReleased to true, so each bind resets it.
            holder.isReleased = false
            holder.question = question
            holder.recordingFile = RecordingFiles.fileFor(holder.itemView.context, question.id)
            val uiState = holder.uiState
            // A stored audio file starts the view in Recorded. Otherwise it starts in Ideal.
            if (question.audioFile != null) {
                uiState.value = VoiceInputState.Recorded
            } else {
                uiState.value = VoiceInputState.Ideal
            }
            val textInput = holder.textInput
            textInput.value = question.comment ?: ""
            // A new Main-dispatcher job per bind. Detach and recycle cancel it and clear the
            // field.
            holder.job = CoroutineScope(Dispatchers.Main).launch(block = VoiceStateCollector(holder, listener, question, null))
            val voiceInputView = holder.binding.voiceInputView
            voiceInputView.setQuestion(question)
            voiceInputView.setQuestionsData(holder.questionsData)
            voiceInputView.setCompleted(completed)
            // Recording limit in milliseconds: 30000 is 30 seconds.
            voiceInputView.setTimeLimit(30000L)
            voiceInputView.setMaxTextLength(question.charLimit ?: 300)
            voiceInputView.setUiStateFlow(uiState)
            voiceInputView.setPlayerProgressStateFlow(holder.playerProgress)
            voiceInputView.setTimerStateFlow(holder.timerState)
            voiceInputView.setTextInputStateFlow(textInput)
            voiceInputView.setOnEvent(VoiceEventHandler(holder, listener, voiceInputView, question, 3))
        } else if (holder is ChoiceHolder) {
            val binding = holder.binding
            binding.setQuestion(question)
            val options = question.options
            holder.completed = completed
            val context = holder.itemView.context
            val video = question.video
            val videoContainer = binding.videoContainer
            if (!video.isNullOrEmpty()) {
                holder.hasVideo = true
                val player = holder.playerFactory.createPlayer(context, video)
                holder.player = player
                val playerView = binding.playerView
                playerView.setPlayer(player)
                playerView.setControllerShowTimeoutMs(-1)
                playerView.setControllerHideOnTouch(false)
                videoContainer.visibility = View.VISIBLE
                if (question.timeout != -1) {
                    val target = androidx.camera.core.processing.b(holder, listener, 9, question)
                    player.I1()
                    val message = player.a1(target)
                    message.e(Looper.getMainLooper())
                    message.g((question.timeout * 1000).toLong())
                    message.f(true)
                    message.d()
                    message.c()
                }
                holder.checkVideoRequirement(question, listener, false)
                if (question.autoplay) {
                    player.A1(true)
                }
                player.A.a(PlayerEventListener(holder, question, listener, 2))
                playerView.findViewById<View>(2131362339).setOnClickListener(PlayerControlClickListener(player, 4))
                playerView.findViewById<View>(2131362006).setOnClickListener(PlayerControlClickListener(player, 5))
                playerView.findViewById<View>(2131362001).setOnClickListener(PlayerVideoClickListener(player, listener, video, 2))
            } else {
                videoContainer.visibility = View.GONE
            }
            val imageCard = binding.imageCard
            imageCard.clipToOutline = true
            imageCard.visibility = if (question.image != null) View.VISIBLE else View.GONE
            val imageFrameParams = binding.imageFrame.layoutParams as ConstraintLayout.LayoutParams
            imageFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            binding.imageFrame.layoutParams = imageFrameParams
            val videoFrame = binding.videoFrame
            val videoFrameParams = videoFrame.layoutParams as ConstraintLayout.LayoutParams
            videoFrameParams.dimensionRatio = "H,${question.width}:${question.height}"
            videoFrame.layoutParams = videoFrameParams
            videoFrame.setAspectRatio((question.height / question.width).toFloat())
            binding.questionTitle.text = holder.formatter.buildTitle(question, holder.questionsData.value, holder.itemView.context)
            val slider = binding.slider
            // Old listeners are cleared first so a reused slider can't report into the previous
            // question.
            slider.clearOnChangeListeners()
            slider.clearOnSliderTouchListeners()
            // Active colours are set to the inactive ones, so the track shows no filled part.
            slider.setTrackActiveTintList(slider.trackInactiveTintList)
            slider.setTickActiveTintList(slider.tickInactiveTintList)
            // Disabled once completed, and while a video must be watched before answering.
            slider.isEnabled = !completed && (!holder.hasVideo || !question.answerAfterWatching)
            // One step per option, e.g. 5 options give values 0 to 4.
            slider.valueTo = options.size - 1.0f
            slider.setLabelFormatter(A1.H_2(options, 3))
            // Listeners are attached before the starting value is set, so setting the value at the
            // end also reaches the change listener.
            slider.addOnChangeListener(SliderChangeListener(holder, options, question, listener))
            slider.addOnSliderTouchListener(SliderTouchListener(holder))
            // Start on the selected option, or in the middle when none is selected
            val selectedOption = options.firstOrNull { it.selected }
            // With no selection this picks the middle index: 5 options → 4 / 2 = 2, and 4 options
            // → 3 / 2 = 1 (integer division).
            slider.value = (if (selectedOption == null) (options.size - 1) / 2 else options.indexOf(selectedOption)).toFloat()
        } else if(holder is MediaViewHolder) {
            val holderViewModel = holder.viewModel
            // With no view model or no questionsData, the media view is left unconfigured.
            if (holderViewModel != null) {
                val questionsData = holderViewModel.questionsData
                if (questionsData != null) {
                    val mediaInputView = holder.binding.mediaInputView
                    // The composition is disposed when the view leaves the window.
                    mediaInputView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                    mediaInputView.setQuestionId(question.id)
                    mediaInputView.setQuestionsData(questionsData)
                    mediaInputView.setCompleted(completed)
                    mediaInputView.setOnEvent(MediaEventHandler(1, listener, question))
                    mediaInputView.setCampaignViewModel(holderViewModel)
                }
            }
        }
        // Every bind registers another observer bound to lifecycleOwner. It lives until that owner
        // is destroyed, not until this holder is recycled.
        viewModel.questionUpdates.observe(lifecycleOwner, FunctionDelegateObserver(LiveDataSourceAdapter(holder, position), 13))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload whose first element is a Set is read as option indices to redraw,
        // e.g. {0, 2} refreshes only rows 0 and 2 of the existing OptionAdapter. Any other
        // payload, or any other holder type, falls through to the full bind. The cast assumes
        // every element is an Int.
        if(holder is OptionHolder && payloads.isNotEmpty() && payloads[0] is Set<*>) {
            payloads[0].let {
                val answers = it as Set<Int>
                val optionList = holder.binding.optionList
                optionList.foreground = null
                val adapter = optionList.adapter as OptionAdapter?
                for (index in answers) {
                    adapter?.notifyItemChanged(index)
                }
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

}
