/*
 * Shows one question followed by a paged feed of predictions in a RecyclerView. onCreate seeds the
 * fragment-scoped PredictionOptionViewModel with the QUESTION argument and builds the adapter with
 * bound share, comment and phone verification actions. onViewCreated removes questions whose ids
 * come back through the back stack saved state, pushes mergedList into the adapter and calls
 * loadPredictions. loadPredictions asks QuestionRepository for the next page, using the last
 * loaded question's createAt as the cursor, and wires the result into the view model.
 * FriendViewModel is activity-scoped, so its state is shared with other fragments of the same
 * activity.
 */
package com.obvadex.ui.main.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.DisplayQuestionBinding5
import app.question.callbacks.EmojiDialogNavigator
import app.question.callbacks.NavigationActionHandler
import app.question.callbacks.QuestionActionHandler
import app.question.callbacks.QuestionListObserver
import app.viewmodel.FriendViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.QuestionRepository
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.home.adapter.QuestionAdapter2
import wallet.ui.BaseFragment
import prediction.PredictionOptionViewModel
import prediction.ResultSuccessObserver
import prediction.ViewModelSourceObserver
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class DisplayQuestionFragment2 : BaseFragment() {

	/**
	 * Non-null only between onCreateView and onDestroyView.
	 */
	private var binding: DisplayQuestionBinding5? = null
	private val questionViewModelLazy = activityViewModels<FriendViewModel>()
	fun getQuestionViewModel() = questionViewModelLazy.value
	private val predictionViewModelLazy = viewModels<PredictionOptionViewModel>()
	fun getPredictionViewModel() = predictionViewModelLazy.value
	var questionAdapter: QuestionAdapter2? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val args = arguments?: bundleOf()
		val predictionViewModel = getPredictionViewModel()
		// The user argument is read but not kept.
		args.getParcelable<UserProfileData>("USER")
		val question: DisplayQuestion? = args.getParcelable("QUESTION")
		if (question != null) {
			// The view model outlives the fragment across configuration changes, so the argument
			// seeds the list only when nothing is loaded yet.
			if (predictionViewModel.firstList.value == null) {
				predictionViewModel.firstList.value = arrayListOf<Any?>(question)
			}
		}
		questionAdapter = QuestionAdapter2(
			predictionViewModel,
			getQuestionViewModel(),
			// Bound references to the share, comment and phone verification actions.
			QuestionActionHandler(1, this, DisplayQuestionFragment2::class.java, "redirectToShare", "redirectToShare(Lcom/obvadex/ui/main/explore/DisplayQuestion;)V", 0, 0),
			EmojiDialogNavigator(3, this, DisplayQuestionFragment2::class.java, "redirectToComment", "redirectToComment(Lcom/obvadex/ui/main/explore/DisplayQuestion;Ljava/util/List;I)V", 0),
			NavigationActionHandler(0, this, DisplayQuestionFragment2::class.java, "redirectToPhoneVerification", "redirectToPhoneVerification()V", 0, 0)
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		val binding = DataBindingUtil.inflate<DisplayQuestionBinding5>(
			inflater,
			R.layout.layout_display_questions2,
			container,
			false
		)
		binding.lifecycleOwner = viewLifecycleOwner
		binding.fragment = this
		binding.viewModel = getPredictionViewModel()
		this.binding = binding
		return binding.getRoot()
	}

	override fun onDestroyView() {
		// Dropping the binding here keeps the fragment from holding the destroyed view tree.
		binding = null
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val handle = findNavController().currentBackStackEntry?.savedStateHandle
		// The do/while(false) lets break skip both registrations when there is no current back
		// stack entry.
		do {
			handle ?: break
			handle.getLiveData<Any>("PredictionInputDialog")
				.observe(viewLifecycleOwner, Observer<Any> {
					// Values that are not Int are ignored. The key is removed after use, so a
					// re-delivered LiveData value does not remove the question again.
					val questionId = it as? Int ?: return@Observer
					questionAdapter?.removeQuestion(questionId)
					handle.remove<Int>("PredictionInputDialog")
				})
			handle.getLiveData<Any>("QUESTION_ID_DISCUSSION_CHANGE")
				.observe(viewLifecycleOwner, Observer<Any> {
					val questionId = it as? Int ?: return@Observer
					questionAdapter?.removeQuestion(questionId)
					handle.remove<Int>("QUESTION_ID_DISCUSSION_CHANGE")
				})
		} while (false)

		// Null entries are dropped before the list reaches the adapter.
		getPredictionViewModel().mergedList.observe(viewLifecycleOwner, Observer {
			questionAdapter?.setFeeds(it?.filterNotNull())
		})

		binding!!.recyclerView.run {
			adapter = questionAdapter
			hasFixedSize()
			layoutManager = LinearLayoutManager(this@DisplayQuestionFragment2.context)
			questionAdapter?.notifyDataSetChanged()
		}
		loadPredictions()
	}

	fun loadPredictions() {
		val predictionViewModel = getPredictionViewModel()
		// Sets secondList to an empty mutable list when it has no value yet.
		if (predictionViewModel.secondList.value == null){
			val mutableList = predictionViewModel.secondList.value?.toMutableList() ?: mutableListOf()
			(emptyList<Any>().firstOrNull() as? ArrayList<DisplayQuestion>)?.let { mutableList.addAll(it) }
			predictionViewModel.secondList.value = mutableList
		}
		val apiCallLiveData = run {
			// A null from this block ends the method with no request. That happens when isLoading
			// has no value or showAllOptions is set.
			predictionViewModel.isLoading.value ?: return@run null
			if (predictionViewModel.showAllOptions) return@run null
			val list = predictionViewModel.firstList.value
			val size = list?.size ?: 0
			// Picks the cursor. An empty list uses the current time as an ISO offset timestamp.
			// Otherwise it uses the last item's createAt, and a missing createAt cancels the
			// request.
			var s = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if (size == 0) {
					ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
				} else {
					list ?: return@run null
					(list.lastOrNull() as DisplayQuestion?)?.createAt
						?: return@run null
				}
			} else {
				SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ssZZZZZ",
					Locale.getDefault()
				).format(Date())
			}
			// Below API 26 the SimpleDateFormat time is only kept for an empty list; otherwise it
			// is replaced by the last item's createAt, as on newer versions.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				if (size != 0) {
					list ?: return@run null
					s = (list.lastOrNull() as DisplayQuestion?)?.createAt
						?: return@run null
				}
			}
			// Page size. The first load asks for 25 times mode (mode 2 gives 50); later pages ask
			// for 25.
			val i = if (size == 0) 25 * predictionViewModel.mode else 25
			QuestionRepository.fetchPredictions(
				s,
				i
			).also {
				predictionViewModel.isLoading.addSource(it, ViewModelSourceObserver(2, predictionViewModel))
			}.also {
				// This observer is registered with observeForever, so it stays attached regardless
				// of the view lifecycle.
				it.observeForever(ResultSuccessObserver(i, predictionViewModel))
			}
		}?: return
		// The same LiveData is also observed for the view's lifetime through QuestionListObserver,
		// which is given the fragment.
		apiCallLiveData.observe(
			viewLifecycleOwner,
			QuestionListObserver(
				apiCallLiveData,
				this
			)
		)
	}

	fun showErrorSnackbar(){
		try {
			// requireView throws IllegalStateException when the view is gone; that is recorded to
			// Crashlytics instead of crashing.
			Snackbar.make(requireView(), R.string.app_error_msg, Snackbar.LENGTH_SHORT).show()
		} catch (e: IllegalStateException) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}
}
