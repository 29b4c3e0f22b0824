/*
 * Runs a paged campaign questionnaire. A ViewPager2 with swiping disabled shows one question per
 * page from CampaignViewModel2, and code moves between pages, skipping questions whose condition
 * is not satisfied. LiveData observers wired in onViewCreated react to the question list and
 * submission state. The companion helpers derive the progress bar and the next-button hint from
 * the same list and index. Picker, capture, document, crop and permission results return through
 * launchers registered before the fragment is created. The binding exists after onCreateView and
 * the adapter after onViewCreated, so the navigation methods and helpers need both.
 */
package com.obvadex.ui.main.explore.campaign

import analytics.AnalyticsTracker
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import answer.AnswerChangeHandler
import app.binding2.CampaignQuestionFragmentBindingBase
import app.campaign.details.ActionCampaignQuestionFragmentToCampaignCompleteFragment
import app.campaign.details.CampaignArgsLoader
import app.campaign.details.CampaignDialogClickListener
import app.campaign.details.CampaignNavClickListener
import app.campaign.details.CampaignPageChangeCallback
import app.campaign.details.CampaignQuestionFragmentArgs
import app.campaign.details.CampaignQuestionObserver
import app.campaign.details.CampaignResultCallback
import app.campaign.details.QuestionAdapter4
import app.campaign.details.QuestionViewHolder
import app.explore.campaign.DispatchLambda
import app.question.callbacks.FunctionDelegateObserver
import app.viewmodel.CampaignViewModel2
import app.viewmodel.QuestionConditions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.restful.pojo.QuestionType
import com.obvadex.ui.common.media.MediaActivity
import com.obvadex.ui.main.explore.DisplayQuestion
import localization.localize
import notification.BackPressedCallback

class CampaignQuestionFragment : Fragment() {

    /**
     * Assigned in onCreateView. Reading it earlier, including from the companion helpers before
     * the view exists, throws because it is lateinit.
     */
    lateinit var binding: CampaignQuestionFragmentBindingBase
    /**
     * Created in onViewCreated. moveToNextQuestion and moveToPreviousQuestion reach it, so they
     * must not run before the view is built.
     */
    lateinit var adapter: QuestionAdapter4
    /**
     * Scoped to this fragment and built through the factory CampaignArgsLoader(this). The same
     * instance is handed to the layout binding and the adapter.
     */
    val viewModel: CampaignViewModel2 by viewModels(factoryProducer = CampaignArgsLoader(this))
    var startLauncher: ActivityResultLauncher<Intent>? = null
    var pendingState: ((Long) -> Unit)? = null
    var cameraUri: Uri? = null
    /**
     * Launchers must be registered before the fragment is created, which is why they are field
     * initializers. pickLauncher and cropLauncher pass the same integer, 1, to
     * CampaignResultCallback.
     */
    val pickLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), CampaignResultCallback(this, 1))
    val mediaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CampaignResultCallback(this, 2)
    )

    val videoLauncher = registerForActivityResult(ActivityResultContracts.CaptureVideo(), CampaignResultCallback(this, 3))

    val documentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument(), CampaignResultCallback(this, 4))

    /** Photos picked from the media screen are cropped first; the cropped image is then selected. */
    val cropLauncher = registerForActivityResult(crop.CropContract(), CampaignResultCallback(this, 1))

    /**
     * Registered on the pager in onViewCreated.
     */
    val pageChangeCallback = CampaignPageChangeCallback(this)

    companion object{
        // Sets the bar's maximum to the number of questions counted as reachable and animates its
        // value to the number currently visible. Both are scaled by 1000 so the 250 ms integer
        // animation moves in fine steps. Example: 10 countable and 4 visible give max 10000 and an
        // animation to 4000, a 40% bar. A null question list yields 0 for both. The position
        // argument only appears in the log.
        fun updateProgress(fragment: CampaignQuestionFragment, position: Int){
            val completed = fragment.viewModel.campaign.completed

            // A completed campaign counts with QuestionConditions.isConditionSatisfied. Otherwise
            // CampaignViewModel2.evaluateCondition is used, and a question whose condition throws
            // IllegalStateException is still counted, so a failing condition cannot shrink the
            // maximum.
            val denominator = if (completed) {
                fragment.viewModel.questions.value
                    ?.count { QuestionConditions.isConditionSatisfied(it.condition, fragment.viewModel.questions.value ?: emptyList()) } ?: 0
            } else {
                fragment.viewModel.questions.value
                    ?.count {
                        try {
                            CampaignViewModel2.evaluateCondition(
                                it.condition,
                                fragment.viewModel.questions.value ?: emptyList()
                            )
                        } catch (e: IllegalStateException) {
                            true
                        }
                    } ?: 0
            }

            //set progress max
            fragment.binding.progressBar.max = denominator * 1000

            //set current progress
            val numerator = fragment.viewModel.questions.value?.count { item ->
                QuestionConditions.isQuestionVisible(
                    item.condition,
                    fragment.viewModel.questions.value ?: emptyList(),
                    item,
                    true
                )
        } ?: 0

            ObjectAnimator.ofInt(fragment.binding.progressBar, "progress", numerator * 1000)
                .setDuration(250)
                .start()

            Log.i("ccmpaign", "onPageSelected position=$position; currentProgress=$numerator / maxProgress=$denominator")
        }
        // Writes a validation hint into the next button's text. The base text asks for a comment
        // when needComment is true, and otherwise for an option. When requireOption is false, a
        // minimum or maximum rule on the current question replaces it, with the minimum checked
        // first.
        fun updateErrorMessage(fragment: CampaignQuestionFragment, requireOption: Boolean, needComment: Boolean){
            // Requires questions and questionIndex to be set and the index to be in
            // range; otherwise this throws.
            val questionItem = fragment.viewModel.questions.value!![fragment.viewModel.questionIndex.value!!]

            var message = if (needComment) {
                fragment.getString(R.string.campaign_vc_question_validation_enter_message)
            }else {
                fragment.getString(R.string.campaign_vc_question_validation_select_option)
            }

            if (!requireOption) {
                // Example: min 3 with 1 selected shows the at-least text with 2, the number still
                // missing.
                if (questionItem.min != null && fragment.viewModel.selectedCount < questionItem.min!!) {
                    message =
                        fragment.getString(R.string.campaign_vc_question_validation_select_at_least_5Arguments, questionItem.min!! - fragment.viewModel.selectedCount)
                } else if (questionItem.max in 1 until fragment.viewModel.selectedCount) {
                    message = fragment.getString(
                        R.string.campaign_vc_question_validation_select_up_to_3Arguments,
                        questionItem.max
                    )
                }
            }

            fragment.binding.nextButton.text = message
        }
    }

    /**
     * A completed campaign exits at once. Otherwise the user must confirm. The positive button
     * only dismisses, and the negative one goes to CampaignDialogClickListener(this, 0).
     */
    fun back() {
        if (viewModel.campaign.completed) {
            NavHostFragment.findNavController(this).navigateUp()
        }else{
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.campaign_bottom_sheet_exit_midway_title)
                .setMessage(R.string.campaign_bottom_sheet_exit_midway_msg)
                .setPositiveButton(R.string.campaign_bottom_sheet_exit_midway_btn_positive, null)
                .setNegativeButton(R.string.campaign_bottom_sheet_exit_midway_btn_negative, CampaignDialogClickListener(this, 0))
                .show()

        }
    }

    /**
     * Opens the completion screen with the campaign user's name as title, the completion message
     * localized for the current locale, the reward skin and the invite token from the fragment
     * arguments. Any exception is recorded to Crashlytics instead of crashing. This includes those
     * thrown by requireContext or requireArguments when the fragment is detached.
     */
    fun showCompletion() {
        val stToken = viewModel.campaign
        val userName = stToken.user.userName
        val properties = stToken.properties

        try {
            val context = requireContext()

            val locale = LocaleManager.getLocale(context)

            val completeMessage = properties.completeMessage.localize(true, locale)

            val skinUrl = properties.reward?.skin?.skin

            val bundle = requireArguments()
            val args = CampaignQuestionFragmentArgs.fromBundle(bundle)
            val fromVoteId = args.inviteToken

            val navController = NavHostFragment.findNavController(this)
            val currentDest = navController.currentDestination
            // Navigation only goes ahead from this screen. A repeated call after the app has left
            // it would otherwise send an action the new destination lacks, which the Navigation
            // library rejects with an exception.
            if (currentDest?.id != R.id.campaignQuestionFragment) return

            val direction =
                ActionCampaignQuestionFragmentToCampaignCompleteFragment(
                    title = userName ?: "",
                    message = completeMessage ?: "",
                    skin = skinUrl ?: null,
                    inviteToken = fromVoteId ?: null,
                    campaign = stToken
                )

            navController.navigate(direction)

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun moveToNextQuestion(){
        // In a preview, when hasNoDependents is true for the current index, the completion screen
        // opens at once and no page change happens. A missing index is passed as -1.
        if (viewModel.campaign.isPreview()&&viewModel.hasNoDependents(viewModel.questionIndex.value ?: -1)){
            showCompletion()
            return
        }
        // Throws if no question index has been set.
        val currentQuestionIndex = viewModel.questionIndex.value!!
        val questionItems = viewModel.questions.value ?: emptyList()

        val nextIndex = currentQuestionIndex + 1
        if (nextIndex < questionItems.size) {
            // Only the immediately following item is reset, even when it is skipped below.
            questionItems[nextIndex].didClickedPrevious = false
        }

        // An IllegalStateException from condition evaluation aborts the move and shows the
        // condition-validation dialog instead.
        try {
            var nextValidIndex = nextIndex
            // Steps forward past every question whose condition is not satisfied by the current
            // answers. Example: from index 2, if question 3 is hidden and 4 is shown,
            // nextValidIndex becomes 4. If none remain, it ends equal to the list size.
            while (nextValidIndex < questionItems.size && !QuestionConditions.isConditionSatisfied(questionItems[nextValidIndex].condition, questionItems)) {
                nextValidIndex++
            }

            if (nextValidIndex < questionItems.size) {
                // Comment and voice-input pages get the whole list reloaded into the adapter
                // rather than a single-item refresh.
                when (questionItems[nextValidIndex].questionType) {
                    QuestionType.COMMENT,
                    QuestionType.VOICE_INPUT -> {

                        adapter.questions = questionItems
                        adapter.notifyDataSetChanged()
                    }
                    else -> Unit
                }
            }

            adapter.notifyItemChanged(nextValidIndex)

            // Handler() uses this thread's looper, so the page switch runs in a later main-loop
            // pass after this method returns. Passing false jumps without a scroll animation.
            Handler().postDelayed({
                binding.questionPager.setCurrentItem(nextValidIndex, false)
            }, 0)

        } catch (e: IllegalStateException) {
            // The OK button is handled by CampaignDialogClickListener(this, 1).
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.campaign_vc_question_validation_condition_message)
                .setPositiveButton(R.string.campaign_bottom_sheet_campaign_properties_btn_ok, CampaignDialogClickListener(this, 1))
                .show()

            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Moves the pager back to the nearest earlier question whose condition is satisfied. When
     * criteria is true and the campaign is neither completed nor a preview, the current question's
     * answers are wiped first. Every option is unvoted with its filteringOther cleared, the
     * comment is dropped and the item is refreshed.
     */
    fun moveToPreviousQuestion(criteria:Boolean){
        var currentQuestionIndex = viewModel.questionIndex.value!!
        val questionItems = viewModel.questions.value ?: emptyList()

        var previousIndex = currentQuestionIndex - 1

        val campaign = viewModel.campaign

        if (!campaign.completed && !campaign.isPreview()) {
            if (criteria) {
                // Clear the answers given to the current question
                val question = questionItems[currentQuestionIndex]
                for (option in question.options) {
                    option.voted = false
                    option.filteringOther = null
                }
                question.comment = null
                adapter.notifyItemChanged(currentQuestionIndex)
            }
        }

        // Example: from index 5 with question 4 hidden and 3 shown, the pager goes to 3. If no
        // earlier question qualifies, the loop stops at -1, and that value is still passed to
        // setCurrentItem.
        while (previousIndex >= 0 && previousIndex < questionItems.size && !QuestionConditions.isConditionSatisfied(questionItems[previousIndex].condition, questionItems)) {
            previousIndex--
        }

        binding.questionPager.setCurrentItem(previousIndex,false)
    }

    /**
     * Starts MediaActivity through mediaLauncher. The video flag is only added when voiceInputPref
     * is false; otherwise the extra is absent rather than false. Any failure, including a detached
     * fragment in requireActivity, is recorded and no screen opens.
     */
    fun openMediaPicker(questionItem: DisplayQuestion, voiceInputPref: Boolean) {
        try {
            val intent = Intent(requireActivity(), MediaActivity::class.java)
                .apply {
                    putExtra("isPhotoEnabled", questionItem.enableImage)
                    if (!voiceInputPref) {
                        putExtra("isVideoEnabled", questionItem.enableVideo)
                    }
                }

            mediaLauncher.launch(intent)
        }catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Lets the user open a document limited to the MIME types the question enables: JPEG, PNG and
     * GIF for images, MP4 for video.
     */
    fun openFilePicker(questionItem: DisplayQuestion){
        try{
            val mimeTypeArray =ArrayList<String>()
            if (questionItem.enableImage){
                mimeTypeArray.add("image/jpeg")
                mimeTypeArray.add("image/png")
                mimeTypeArray.add("image/gif")
            }
            if (questionItem.enableVideo){
                mimeTypeArray.add("video/mp4")
            }
            // With neither images nor video enabled, nothing is launched.
            if (mimeTypeArray.size==0)
                return

            // Only ActivityNotFoundException, raised when no app can handle the request, is caught
            // here.
            documentLauncher.launch(mimeTypeArray.toTypedArray())
        }catch (e: ActivityNotFoundException){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Registered as a field like the other launchers, with 5 passed to CampaignResultCallback.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CampaignResultCallback(this, 5))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate still happens before the fragment is created, as the Activity
        // Result API requires.
        startLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CampaignResultCallback(this, 0))

        val args = CampaignQuestionFragmentArgs.fromBundle(requireArguments())

        val stToken = args.Campaign
        val voteId = args.inviteToken

        // The tracked screen path gains the invite token as an extra segment when one is present.
        // Without it the path is "Campaign/<token>/Questions"; with it,
        // "Campaign/<token>/<inviteToken>/Questions".
        val userRef = if (voteId == null) {
            "Campaign/${stToken.token}/Questions"
        } else {
            "Campaign/${stToken.token}/$voteId/Questions"
        }
        AnalyticsTracker.instance?.trackScreen("Campaign", userRef)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val localbinding = DataBindingUtil.inflate<CampaignQuestionFragmentBindingBase>(inflater, R.layout.layout_campaign_question, container, false)
        // Setting lifecycleOwner to the view lifecycle makes LiveData used in the layout stop
        // updating once the view is destroyed.
        localbinding.lifecycleOwner = viewLifecycleOwner
        localbinding.setFragment(this)
        localbinding.setViewModel(viewModel)
        // Dims the progress bar to half opacity while the root view holds focus. The lambda reads
        // the binding field, which is assigned a few statements later, before the view is
        // returned.
        localbinding.root.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.progressBar.alpha = 0.5F else binding.progressBar.alpha = 1F
        }
        binding = localbinding
        // Swiping is disabled, so pages change only through code that sets the current item, such
        // as moveToNextQuestion and moveToPreviousQuestion.
        binding.questionPager.isUserInputEnabled = false

        val onClickListener = CampaignNavClickListener(this, 0)
        binding.skipButton.setOnClickListener(onClickListener)

        val afterClickListener = CampaignNavClickListener(this,1)
        binding.nextButton.setOnClickListener(afterClickListener)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // ViewPager2 keeps its RecyclerView as its first child, and the current page's view holder
        // is looked up there to stop its playback and timer. Nothing happens when that page has no
        // QuestionViewHolder.
        val recyclerView = binding.questionPager[0] as? RecyclerView ?: return
        val currentItem = binding.questionPager.currentItem
        if (recyclerView.findViewHolderForAdapterPosition(currentItem) is QuestionViewHolder){
            val viewHolder =
                recyclerView.findViewHolderForAdapterPosition(currentItem) as QuestionViewHolder
            viewHolder.releasePlayer()
            viewHolder.countDownTimer?.cancel()
            // CountDownTimer.cancel does not call onFinish, so it is called explicitly to run the
            // finish handling before the timer is dropped.
            viewHolder.countDownTimer?.onFinish()
            viewHolder.countDownTimer = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try{
            // Tied to viewLifecycleOwner, so the back callback is removed when the view is
            // destroyed. An IllegalStateException from requireActivity is recorded rather than
            // thrown.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback(this, 7))
        }catch (e:IllegalStateException){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val answerChangeListener = AnswerChangeHandler(this, 27)

        // Creating the adapter here, before the observers below, sets the lateinit field that the
        // navigation methods depend on.
        adapter = QuestionAdapter4(
            lifecycleOwner = viewLifecycleOwner,
            viewModel = viewModel,
            listener = answerChangeListener
        )
        binding.questionPager.adapter = adapter
        binding.questionPager.registerOnPageChangeCallback(pageChangeCallback)
        // All observers use viewLifecycleOwner, so they stop with the view and do not pile up when
        // the view is recreated.
        viewModel.questions.observe(viewLifecycleOwner, FunctionDelegateObserver(DispatchLambda(29, this, view), 22))

        viewModel.isSubmitting.observe(viewLifecycleOwner, FunctionDelegateObserver(CampaignQuestionObserver(this,0), 22))
        viewModel.submitError.observe(viewLifecycleOwner, FunctionDelegateObserver(CampaignQuestionObserver(this,1), 22))
        viewModel.submitResult.observe(viewLifecycleOwner, FunctionDelegateObserver(CampaignQuestionObserver(this,2), 22))
        viewModel.questionCompleted.observe(viewLifecycleOwner, FunctionDelegateObserver(CampaignQuestionObserver(this,3), 22))
        viewModel.isSubmitted.observe(viewLifecycleOwner, FunctionDelegateObserver(CampaignQuestionObserver(this,4), 22))
    }

}
