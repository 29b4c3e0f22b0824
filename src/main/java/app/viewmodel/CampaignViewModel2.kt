/*
 * Holds the state of a step-by-step campaign questionnaire and sends each answer to the server.
 * The question list and the current index live in LiveData, and a group of MediatorLiveData flags
 * recompute from the index (and, for media, from list updates); flows combine those flags into the
 * enabled states of the submit, next and finish controls and into pendingQuestions. submitAnswer
 * picks a send path by question type, skips network calls when the local answer already matches
 * the fetched campaign, and after a successful send replaces campaign through refreshCampaign.
 * evaluateCondition parses the text conditions that decide whether a question is shown.
 * submitAnswer reports only through postValue, while setMediaFromUri uses setValue and so must run
 * on the main thread.
 */
package app.viewmodel

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.repository.CampaignRepository
import com.obvadex.core.repository.OptionRepository
import com.obvadex.core.repository.QuestionRepository
import com.obvadex.core.repository.VoiceRepository
import com.obvadex.core.util.extensions.isImage
import com.obvadex.core.util.extensions.isVideo
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.pojo.QuestionType
import com.obvadex.restful.retrofit.DocumentFileResolver
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.item.CampaignInfo
import app.campaign.DisplayOption
import kotlinx.coroutines.flow.combine
import media.MediaKind
import media.MediaSource
import media.MediaType
import org.koin.java.KoinJavaComponent
import java.io.IOException

/**
 * campaign is the server copy that answers are compared against; it is replaced whenever
 * refreshCampaign succeeds. displayQuestions is the local, editable copy and is the same list that
 * the questions LiveData starts with.
 */
class CampaignViewModel2(
    var campaign: Campaign,
    val campaignInfo: CampaignInfo,
    val displayQuestions: ArrayList<DisplayQuestion>
) : ViewModel() {
    /**
     * Koin's inject returns a Lazy, so the resolver is looked up only the first time .value is
     * read, in the media branch of submitAnswer or in setMediaFromUri.
     */
    val documentFileResolverProvider = KoinJavaComponent.inject<DocumentFileResolver>(DocumentFileResolver::class.java)

    /**
     * Throws NoSuchElementException when no question owns an option with this id, and a
     * NullPointerException when questions has no value.
     */
    fun findQuestionByOption(option: DisplayOption): DisplayQuestion = questions.value!!.first { question ->
        question.options.any {
            it.id == option.id
        }
    }

    /**
     * Returns -1 when the question is not in the list; matching uses DisplayQuestion's equals.
     */
    fun getQuestionIndex(question: DisplayQuestion): Int = questions.value!!.indexOf(question)

    /**
     * Returns true when no later question would be shown. For example, with 5 questions and index
     * 2, it checks the conditions of questions 3 and 4 against the whole list; if neither is
     * satisfied, the count is 0 and the result is true.
     */
    fun hasNoDependents(currentQuestionIndex: Int): Boolean {
        if (currentQuestionIndex == -1) return false // Question not found
        val questions = questions.value ?: emptyList()
        if (currentQuestionIndex == questions.size - 1) return true // Last question

        val dependents = ((currentQuestionIndex + 1)..<questions.size).count { index ->
            try {
                val dependentQuestion = questions[index]
                val condition = dependentQuestion.condition
                // A condition that fails to parse throws IllegalStateException; the catch counts
                // that question as not shown rather than letting the error escape the flag
                // observers.
                QuestionConditions.isConditionSatisfied(condition, questions)
            } catch (_: IllegalStateException) {
                return@count false
            }
        }
        return dependents == 0
    }

    /**
     * Returns true at once for a completed campaign. Media types decide from the file state alone.
     * The remaining types fall through to the condition check, where a question with a condition
     * also has to be visible.
     */
    fun isQuestionCompleted(question: DisplayQuestion): Boolean {
        if (campaign.completed) return true
        when (question.questionType) {
            // Only this path writes selectedCount; it holds the voted-option count of the last
            // choice question checked.
            QuestionType.SLIDER, QuestionType.TEXT_ONLY, QuestionType.VOTE -> selectedCount = question.options.count { it.voted }
            QuestionType.COMMENT, QuestionType.VOICE_INPUT, QuestionType.RANK, QuestionType.UNKNOWN -> Unit
            else -> {
                // Media questions are completed once the file is uploaded or already remote
                if (question.mediaFile == null) return false
                // A local file counts only once uploaded is true, which submitAnswer sets after
                // the file discussion is posted. A freshly picked file from setMediaFromUri
                // therefore counts as not completed.
                if (question.mediaFile!!.source == MediaKind.LOCAL_CACHE && question.mediaFile!!.uploaded) return true
                return question.mediaFile!!.source == MediaKind.REMOTE
            }
        }
        val condition = question.condition
        val questions = questions.value ?: emptyList()
        val result = if (condition != null) QuestionConditions.isQuestionVisible(condition, questions, question, false) && QuestionConditions.isQuestionAnswered(question, null) else QuestionConditions.isQuestionAnswered(question, null)
        Log.d("Campaign", "isVoted isQuestionCompleted=$result")
        return result
    }

    /**
     * Used only by refreshCampaign to limit its recursive retries.
     */
    var refreshRetries = 0
    var selectedCount = 0
    /**
     * Starts at 0. Every flag below with an index source is recomputed when this changes, but only
     * while that flag is observed.
     */
    val questionIndex = MutableLiveData<Int>().apply { value = 0 }
    /**
     * Holds the same list instance as displayQuestions, so edits to a DisplayQuestion show up in
     * both. setMediaFromUri sets the same list again only to notify observers.
     */
    val questions = MutableLiveData<List<DisplayQuestion>>().apply { value = displayQuestions }
    /**
     * Indexes into displayQuestions; an index out of range yields false instead of throwing.
     * setMediaFromUri also writes this flag directly.
     */
    val questionCompleted = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(questionIndex) { index ->
            value = displayQuestions.getOrNull(index)?.let { isQuestionCompleted(it) } ?: false
        }
    }
    val mediaUpdated: MediatorLiveData<Boolean>
    val canSubmit: MediatorLiveData<Boolean>
    val isLoading: MediatorLiveData<Boolean>
    val hasError: MediatorLiveData<Boolean>
    val pendingQuestions: LiveData<Boolean>

    init {
        // Reads the optional flag from the campaign held when the index changes. A campaign
        // replaced by refreshCampaign is picked up only at the next index change.
        val isOptional = MediatorLiveData<Boolean>().apply {
            value = false
            addSource(questionIndex) { index ->
                value = displayQuestions.getOrNull(index)?.let { current ->
                    campaign.questions.firstOrNull { it.id == current.id }?.properties?.optional == true
                } ?: false
            }
        }
        // Also listens to questions, because setMediaFromUri attaches a file without changing the
        // index.
        val hasMediaFile = MediatorLiveData<Boolean>().apply {
            value = false
            addSource(questionIndex) { index ->
                value = displayQuestions.getOrNull(index)?.mediaFile != null
            }
            addSource(questions) {
                value = questionIndex.value?.let { displayQuestions.getOrNull(it) }?.mediaFile != null
            }
        }
        // Uses the same rule as isSubmitted below, but only feeds the next and finish
        // combinations.
        val isLastQuestion = MediatorLiveData<Boolean>().apply {
            value = false
            addSource(questionIndex) { index ->
                value = hasNoDependents(index)
            }
        }
        // Resets to false on each index change; setMediaFromUri sets it to true after attaching a
        // file.
        mediaUpdated = MediatorLiveData<Boolean>().apply {
            value = false
            addSource(questionIndex) {
                value = false
            }
        }
        val isFirstQuestion = MediatorLiveData<Boolean>().apply {
            value = false
            addSource(questionIndex) { index ->
                value = index == 0
            }
        }
        // These three flags get no sources here, so only direct writes from outside change them.
        canSubmit = MediatorLiveData<Boolean>().apply { value = false }
        isLoading = MediatorLiveData<Boolean>().apply { value = false }
        hasError = MediatorLiveData<Boolean>().apply { value = false }
        // combine emits only after every source flow has emitted once; each mediator starts with a
        // value, so that happens as soon as the result is collected. asLiveData collects only
        // while the result is observed, and distinctUntilChanged keeps an unchanged flag from
        // re-running the function.
        val submitEnabled = combine(
            hasMediaFile.distinctUntilChanged().asFlow(),
            isFirstQuestion.distinctUntilChanged().asFlow(),
            canSubmit.distinctUntilChanged().asFlow(),
            isOptional.distinctUntilChanged().asFlow(),
            questionCompleted.distinctUntilChanged().asFlow(),
            // hasMedia && (!isFirst || submittable) && (optional || completed)
            VoteEnabledFunction(null) as suspend (Boolean, Boolean, Boolean, Boolean, Boolean) -> Boolean
        ).asLiveData()
        val nextEnabled = combine(
            isLastQuestion.distinctUntilChanged().asFlow(),
            hasError.distinctUntilChanged().asFlow(),
            isOptional.distinctUntilChanged().asFlow(),
            questionCompleted.distinctUntilChanged().asFlow(),
            // !isLast && !error && (optional || completed)
            NextButtonEnabledFunction(5, 2, null) as suspend (Boolean, Boolean, Boolean, Boolean) -> Boolean
        ).asLiveData()
        // For example, on the last question with nothing answered and a required question, a
        // picked media file is still enough: hasMedia is true, so the result is true.
        val finishEnabled = combine(
            hasMediaFile.distinctUntilChanged().asFlow(),
            isLastQuestion.distinctUntilChanged().asFlow(),
            isOptional.distinctUntilChanged().asFlow(),
            questionCompleted.distinctUntilChanged().asFlow()
        ) { hasMedia, isLast, optional, completed ->
            isLast && (completed || optional || hasMedia)
        }.asLiveData()
        // The four derived LiveData above are observed only through this chain, so their sources
        // stay active only while pendingQuestions is observed.
        pendingQuestions = combine(
            submitEnabled.distinctUntilChanged().asFlow(),
            nextEnabled.distinctUntilChanged().asFlow(),
            finishEnabled.distinctUntilChanged().asFlow(),
            mediaUpdated.distinctUntilChanged().asFlow(),
            NextButtonEnabledFunction(5, 1, null) as suspend (Boolean, Boolean, Boolean, Boolean) -> Boolean
        ).asLiveData()
    }

    /**
     * Recomputed only on index changes, so it does not react to answers that change which later
     * questions are shown.
     */
    val isSubmitted = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(questionIndex) { index ->
            // True on the last question to answer: its submission completes the campaign, and a
            // completed campaign shows no next button there.
            value = hasNoDependents(index)
        }
    }
    /**
     * Set to true at the start of submitAnswer and back to false at the end.
     */
    val isSubmitting = MediatorLiveData<Boolean>().apply { value = false }
    /**
     * submitAnswer posts 0 on success and 1 on failure, including when the question is missing
     * from campaign.
     */
    val submitError = MutableLiveData<Int>()
    val submitResult = MutableLiveData<Any>()
    /**
     * Cleared to null on each index change; no other value is set here.
     */
    val isOptionAvailable = MediatorLiveData<Float?>().apply {
        value = null
        addSource(questionIndex) {
            value = null
        }
    }


    /**
     * Example: two failed fetches followed by a success take refreshRetries from 0 to 1 to 2, then
     * back to 0, and the call returns true. Three failures take it to 3, and the fourth nested
     * call resets it and returns false.
     */
    fun refreshCampaign(): Boolean {
        // Each call makes at most three fetch attempts in a row; the counter resets to zero after
        // a successful fetch or after the third failed attempt.
        if (refreshRetries < 3) {
            // This local name hides the campaign property, which is why the assignment below needs
            // this@CampaignViewModel2.
            val campaign = CampaignRepository.fetchByTokenSync(campaign.token)
            return if (campaign != null) {
                refreshRetries = 0
                this@CampaignViewModel2.campaign = campaign
                true
            } else {
                refreshRetries++
                refreshCampaign()
            }
        }
        refreshRetries = 0
        return false
    }

    /**
     * Shared by the comment and voice paths of submitAnswer. The result is true when there is
     * nothing to send or when both the post and the refresh succeed.
     */
    fun postComment(question: Question, displayQuestion: DisplayQuestion): Boolean {
        try {
            // check throws IllegalStateException on a wrong type. That is logged to Crashlytics
            // and turned into false, so the caller only sees a failed submit.
            check(displayQuestion.questionType == QuestionType.COMMENT || displayQuestion.questionType == QuestionType.VOICE_INPUT)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }
        val message = displayQuestion.comment
        try {
            check(!TextUtils.isEmpty(message))
        } catch (_: Exception) {
            // An empty message is allowed only on an optional question.
            return question.properties?.optional == true
        }
        // A visitor discussion with the same text is already on the server, so nothing is posted
        // again.
        if (question.visitorDiscussion?.takeIf { TextUtils.equals(it.message, message) } != null) return true
        if (!QuestionRepository.postDiscussionSync(displayQuestion.id, message)) return false
        return refreshCampaign()
    }

    /**
     * Works through a single question and publishes the outcome only through isSubmitting and
     * submitError, both via postValue. The repository calls inside run inline on the calling
     * thread.
     */
    fun submitAnswer(displayQuestion: DisplayQuestion, onVoiceInput: ((String) -> Unit)?) {
        isSubmitting.postValue(true)
        val question = try {
            // single throws for zero or several questions with this id; either case is logged and
            // ends as submitError 1.
            campaign.questions.single { it.id == displayQuestion.id }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
        if (question == null) {
            isSubmitting.postValue(false)
            submitError.postValue(1)
            return
        }
        val isSubmitted = when (displayQuestion.questionType) {
            QuestionType.COMMENT -> postComment(question, displayQuestion)
            QuestionType.VOICE_INPUT -> run {
                val callback: (String) -> Unit = { onVoiceInput?.invoke(it) }
                try {
                    check(displayQuestion.questionType == QuestionType.VOICE_INPUT)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    return@run false
                }
                // With neither audio nor text there is nothing to send, and only an optional
                // question passes.
                if (displayQuestion.audioFile == null && TextUtils.isEmpty(displayQuestion.comment)) {
                    return@run question.properties?.optional == true
                }
                // An audio file takes precedence over text. A remote file is already stored. A
                // local file is uploaded first and then attached as a file discussion. If
                // attaching fails, the uploaded voice file is deleted so no unattached file is
                // left behind.
                displayQuestion.audioFile?.let {
                    if (it.type == MediaKind.REMOTE) true else {
                        val filename = VoiceRepository.postVoiceSync(it.path)
                        if (filename == null) false else {
                            if (QuestionRepository.postFileDiscussionSync(
                                    displayQuestion.id,
                                    filename
                                )
                            ) {
                                callback(filename)
                                refreshCampaign()
                            } else {
                                VoiceRepository.deleteVoiceSync(filename)
                                false
                            }
                        }
                    }
                } ?: postComment(question, displayQuestion)
            }

            // Multi-select questions send only the options whose state differs from the server
            // copy. Single-select questions send one vote, and only when it differs.
            QuestionType.SLIDER, QuestionType.TEXT_ONLY, QuestionType.VOTE -> run {
                if (displayQuestion.isMulti) {
                    try {
                        check((displayQuestion.questionType == QuestionType.VOTE || displayQuestion.questionType == QuestionType.TEXT_ONLY) && displayQuestion.isMulti)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        return@run false
                    }
                    // An option is included when its local voted flag differs from whether the
                    // server has a vote for it, or when it stays voted with specifyOthers and its
                    // others text changed. Example: server votes on A and B, local selection A and
                    // C; B and C are included.
                    val deselectionJobs = displayQuestion.options.filter {
                        val vote = question.votes.singleOrNull { vote -> vote.option.id == it.id }
                        vote != null != it.voted || it.voted && it.properties?.specifyOthers == true && vote?.properties?.others != displayQuestion.others
                    }
                    // No changes means nothing is sent. When no option stays selected on a
                    // required question, nothing is sent and the result is the optional flag.
                    if (deselectionJobs.isEmpty()) true else deselectionJobs.takeIf { displayQuestion.options.any(DisplayOption::voted) || question.properties?.optional == true }?.let { _ ->
                        val selections = deselectionJobs.groupBy(DisplayOption::voted).toSortedMap().all {
                            if (it.key) {
                                val params = linkedMapOf<String, String?>()
                                it.value.forEachIndexed { index, option ->
                                    params["options[$index][id]"] = "${option.id}"
                                    if (option.properties?.specifyOthers == true) {
                                        // Requires displayQuestion.others to be set whenever an
                                        // option with specifyOthers is being voted.
                                        params["options[$index][others]"] = displayQuestion.others!!
                                    }
                                }
                                QuestionRepository.postVotesSync(displayQuestion.id, false, params)
                            } else {
                                val optionIds = it.value.map(DisplayOption::id)
                                optionIds.all(OptionRepository::unVoteOptionSync)
                            }
                        }
                        // After the sends, the options that deselectUnreferencedOptions collects
                        // are un-voted on the server. These results do not affect the returned
                        // value.
                        displayQuestions.indexOfFirst { it.id == displayQuestion.id }.let { questionIndex ->
                            if (questionIndex >= 0) {
                                val deselectedOptions = ArrayList<DisplayOption>()
                                QuestionConditions
                                    .deselectUnreferencedOptions(questionIndex, deselectedOptions, displayQuestions)
                                deselectedOptions.forEach {
                                    OptionRepository.unVoteOptionSync(it.id)
                                }
                            }
                        }
                        // The refresh runs only when every send succeeded.
                        selections && refreshCampaign()
                    } ?: (question.properties?.optional == true)
                } else {
                    try {
                        check((displayQuestion.questionType == QuestionType.VOTE || displayQuestion.questionType == QuestionType.SLIDER || displayQuestion.questionType == QuestionType.TEXT_ONLY) && !displayQuestion.isMulti)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        return@run false
                    }
                    // Only the first voted option counts. With none, the result is the optional
                    // flag and nothing is sent.
                    val voted = displayQuestion.options.firstOrNull(DisplayOption::voted)
                    if (voted == null) question.properties?.optional == true
                    else if (question.options[voted.index].voted && voted.properties?.specifyOthers != true) {
                        true
                    } else {
                        val others = if (voted.properties?.specifyOthers == true) displayQuestion.others else null
                        displayQuestions.indexOfFirst { it.id == displayQuestion.id }.let { questionIndex ->
                            if (questionIndex >= 0) {
                                val deselectedOptions = ArrayList<DisplayOption>()
                                QuestionConditions
                                    .deselectUnreferencedOptions(questionIndex, deselectedOptions, displayQuestions)
                                deselectedOptions.forEach {
                                    OptionRepository.unVoteOptionSync(it.id)
                                }
                            }
                            // The others text is passed only for a specifyOthers option; otherwise
                            // null is sent.
                            if (OptionRepository.voteOptionSync(voted.id, false, null, null, others)) refreshCampaign() else false
                        }
                    }
                }
            }

            QuestionType.RANK -> run {
                try {
                    check(displayQuestion.questionType == QuestionType.RANK)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    return@run false
                }
                // The ranking counts as already stored only when every option is voted on the
                // server and its vote has the same rank. Example: local ranks 1, 2, 3 against
                // server ranks 1, 3, 2 fail the check, and all three options are posted.
                displayQuestion.options.all {
                    val ranked = question.options[it.index].voted && question.votes.singleOrNull { vote -> vote.option.id == it.id }
                        ?.let { vote -> vote.properties?.rank == it.rank } == true
                    ranked
                }.let { voted ->
                    if (voted) true else {
                        val params = linkedMapOf<String, String?>()
                        // All options are sent together with their ranks, even those whose rank
                        // did not change.
                        displayQuestion.options.forEachIndexed { index, option ->
                            params["options[$index][id]"] = "${option.id}"
                            params["options[$index][rank]"] = "${option.rank}"
                        }
                        if (QuestionRepository.postVotesSync(displayQuestion.id, false, params)) refreshCampaign() else false
                    }
                }
            }

            // The exception leaves submitAnswer, so the isSubmitting and submitError updates at
            // the end are not reached.
            QuestionType.UNKNOWN -> throw Exception("Unknown question type ${displayQuestion.questionType}")

            else -> run {
                val callback: (String) -> Unit = { onVoiceInput?.invoke(it) }
                // The remaining types are media questions: no file fails, and a remote file
                // already counts as submitted.
                val mediaFile = displayQuestion.mediaFile ?: return@run false
                if (mediaFile.source == MediaKind.REMOTE) return@run true
                val uri = mediaFile.uri ?: return@run false
                val response = try {
                    // when is exhaustive over the two media types. execute() runs the Retrofit
                    // call synchronously, and body() is null for a non-success response, which
                    // leads to the filename check failing.
                    when (mediaFile.type) {
                        MediaType.IMAGE -> OptionRepository.postOptionPhoto(uri, documentFileResolverProvider.value)
                        MediaType.VIDEO -> OptionRepository.postOptionVideo(uri, documentFileResolverProvider.value)
                    }.execute().body()
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    return@run false
                }
                val filename = response?.data?.filename
                if (filename == null || !QuestionRepository.postFileDiscussionSync(displayQuestion.id, filename)) return@run false
                // Marks the local file as uploaded, which makes isQuestionCompleted return true
                // for it afterwards.
                displayQuestion.mediaFile!!.uploaded = true
                callback(filename)
                refreshCampaign()
            }
        }
        isSubmitting.postValue(false)
        submitError.postValue(if (isSubmitted) 0 else 1)
    }

    companion object {
        /**
         * A null condition means the question always shows. Terms are split on " and " first and
         * then on " or ", so or binds tighter. For example, "3.0 or 4.1 and 5.2" reads as (3.0 or
         * 4.1) and 5.2.
         */
        fun evaluateCondition(
            conditionString: String?,
            displayQuestions: List<DisplayQuestion>
        ): Boolean {
            // Handle the case where no condition is specified.
            if (conditionString == null) {
                return true
            }

            // Split the condition into AND groups. Each group is separated by " and ".
            val andGroups = conditionString.split(" and ")

            // Check if every OR group is true.
            for (andGroup in andGroups) {
                val orConditions = andGroup.split(" or ")

                // Check if any condition in this OR group is true.
                val isOrGroupTrue = orConditions.any { condition ->
                    if (QuestionConditions.run { condition.isComparisonCondition() }) {
                        QuestionConditions.evaluateOptionCondition(condition, displayQuestions)
                    } else {
                        // Parse the format "questionId.answerIndex"
                        val parts = condition.split(".")
                        if (parts.size == 2) {
                            try {
                                val questionId = parts[0].toInt()
                                val answerIndex = parts[1].toInt()
                                val question = displayQuestions.single { it.id == questionId }
                                QuestionConditions.isQuestionAnswered(question, answerIndex)
                            } catch (e: NumberFormatException) {
                                // Parse and lookup failures are rethrown as IllegalStateException,
                                // which hasNoDependents catches and treats as not satisfied.
                                throw IllegalStateException("Invalid question condition format: $condition")
                            } catch (e: NoSuchElementException) {
                                throw IllegalStateException("Invalid question condition: Element Not Found $condition")
                            } catch (e: IllegalStateException) {
                                throw IllegalStateException("Invalid question condition: Duplicate Element Found $condition")
                            }
                        } else {
                            throw IllegalStateException("Invalid question condition format: $condition")
                        }
                    }
                }

                // If any OR group is false, the whole expression is false.
                if (!isOrGroupTrue) {
                    // The first false group ends the evaluation, so later groups are not checked.
                    return false
                }
            }

            // All AND groups are true.
            return true
        }
    }

    /**
     * Attaches a picked image or video to the current question. Nothing changes when there is no
     * list or index, when the document cannot be resolved, or when the file is neither image nor
     * video. It uses setValue, so it must be called on the main thread.
     */
    fun setMediaFromUri(uri: Uri) {
        val questions = questions.value ?: return
        // The current question is found by index in displayQuestions and then by id in the
        // questions list; an index outside displayQuestions throws.
        val question = this.questions.value?.let { currentQuestions ->
            questionIndex.value?.let { index ->
                val currentQuestion = displayQuestions[index]
                currentQuestions.find { question ->
                    question.id == currentQuestion.id
                }
            }
        } ?: return
        val documentFile = documentFileResolverProvider.value.getDocument(uri) ?: return
        val mediaType = when {
            documentFile.isImage -> MediaType.IMAGE
            documentFile.isVideo -> MediaType.VIDEO
            else -> return
        }
        // The new file starts as a not-yet-uploaded local copy; submitAnswer uploads it and sets
        // uploaded.
        question.mediaFile = MediaSource(MediaKind.LOCAL_CACHE, mediaType, documentFile.uri, false)
        // Setting the same list notifies observers such as hasMediaFile, which has no other way to
        // see the new file.
        this.questions.value = questions
        mediaUpdated.value = true
        // Usually false here, because a local file that is not uploaded is not completed unless
        // the campaign is already completed.
        questionCompleted.value = isQuestionCompleted(question)
    }
}
