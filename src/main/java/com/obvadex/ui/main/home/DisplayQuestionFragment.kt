/*
 * Shows a pager of questions mixed with campaign items, chosen by a numeric page index and an
 * optional hashtag read from the fragment arguments. onCreate sets up the fragment-scoped
 * QuestionListViewModel (page index, search query, seed question) and fetches the activity-scoped
 * FriendViewModel. onCreateView inflates the binding and sets footer and title visibility from the
 * "hashTag" and "count" arguments. onViewCreated wires the pager and observers, then starts
 * loading questions, campaigns and hashtags. Each load is cursor-paged, using the current time
 * when the list is empty or the last item's timestamp otherwise.
 */
package com.obvadex.ui.main.home

import app.filter.NonNullFilter

import app.question.callbacks.PageChangeListener
import app.question.callbacks.FunctionObserver
import app.question.callbacks.DisplayQuestionFragmentArgs
import app.question.callbacks.QuestionLambda
import app.question.callbacks.FilteredCampaignsObserver
import app.question.callbacks.CampaignListResultHandler
import app.question.callbacks.CouponRecordObserver
import app.question.callbacks.QuestionListResultHandler

import app.follow.ProfileToWalletDirections

import app.viewmodel.FriendViewModel
import app.viewmodel.QuestionListViewModel
import app.viewmodel.CallbackDispatcher
import app.viewmodel.BankListObserver
import app.viewmodel.EmptyListChecker
import app.viewmodel.ShortListChecker

import com.annimon.stream.Stream

import app.binding2.AbstractOpinionCardBinding
import app.binding2.ButtonItemBinding
import app.binding2.DisplayQuestionPagerBinding

import app.viewmodel.FieldValidators

import app.dispatch.DispatchAdapter

import app.explore.campaign.DispatchLambda

import app.feed.BannerFeedItem
import app.cursor.CursorHolderB

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.HashTag
import com.obvadex.restful.pojo.WalletRecord
import com.obvadex.restful.pojo.result.Result
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.obvadex.R
import com.obvadex.core.repository.CampaignRepository
import com.obvadex.core.repository.HashTagRepository
import com.obvadex.core.repository.MeRepository
import com.obvadex.core.repository.QuestionRepository
import com.obvadex.core.repository.UserRepository
import com.obvadex.core.repository.WalletRepository
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.home.adapter.QuestionAdapter

import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException

class DisplayQuestionFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions on it hold only
     * while the view exists.
     */
    var binding: DisplayQuestionPagerBinding? = null
    var adapter: QuestionAdapter? = null
    var sharedViewModel: FriendViewModel? = null
    var viewModel: QuestionListViewModel? = null
    /**
     * Takes the "hashTag" argument when onCreateView sees a non-empty one; otherwise it stays
     * empty.
     */
    var currentHashTag = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the method returns before any view model is fetched, which leaves both
        // view model fields null.
        val args = arguments ?: return

        // Activity scope shares this model with the activity's other fragments, while the list
        // model below is kept per fragment across configuration changes.
        sharedViewModel = ViewModelProvider(requireActivity())[FriendViewModel::class.java]
        viewModel = ViewModelProvider(this)[QuestionListViewModel::class.java]

        viewModel?.profile = args.getParcelable<UserProfileData>("USER")
        val args1 = requireArguments()
        // The class loader is set before reading so that parcelable values in the bundle unmarshal
        // with the app's classes.
        args1.classLoader = DisplayQuestionFragmentArgs::class.java.classLoader
        val hashTava = if (args1.containsKey("hashTag")) args1.getString("hashTag") else ""
        if (args1.containsKey("count")) {
            args1.getString("count")
        }

        // A non-empty "hashTag" argument wins: it forces page index 1 and becomes the search query
        // unless it equals "All" in any case. For example, "#news" sets searchQuery to "#news",
        // while "all" leaves the query unchanged.
        if (!hashTava.isNullOrEmpty()) {
            viewModel?.pageIndex = 1
            if (!hashTava.equals("All", ignoreCase = true)) {
                viewModel?.searchQuery = hashTava
            }
        } else {
            // Otherwise the index comes from "TYPE", which is 0 when absent as with any
            // Bundle.getInt. The query comes from "HASH_TAG" and may be null.
            viewModel?.pageIndex = args.getInt("TYPE")
            viewModel?.searchQuery = args.getString("HASH_TAG")
        }

        // The passed question seeds the list only when the list has no value yet, so a retained
        // view model keeps the questions it already loaded.
        viewModel?.let { model ->
            args.getParcelable<DisplayQuestion>("QUESTION")?.also { question ->
                if (model.questions.value == null)
                    model.questions.value = mutableListOf(question)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_display_questions, container, false)
        // Needs sharedViewModel to have been set in onCreate.
        adapter = QuestionAdapter(viewModel, sharedViewModel!!)
        // Using the view lifecycle stops the layout's LiveData bindings when the view is
        // destroyed, even though the fragment itself lives on.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.fragment = this
        binding!!.viewModel = viewModel
        val args = requireArguments()
        args.classLoader = DisplayQuestionFragmentArgs::class.java.classLoader
        val hashTava = if (args.containsKey("hashTag")) args.getString("hashTag") else ""
        val countValue = if (args.containsKey("count")) args.getString("count") else ""

        // The footer shows the tag with every "#" removed, so "#sport" shows as "sport". The card
        // is shown only for a specific tag, not for "All".
        if (!hashTava.isNullOrEmpty()) {
            currentHashTag = hashTava
            if (!hashTava.equals("All", ignoreCase = true)) {
                binding!!.card.visibility = View.VISIBLE
            }
            binding!!.footerText.text = hashTava.replace("#", "")
            binding!!.footer.visibility = View.VISIBLE
        } else {
            binding!!.footer.visibility = View.GONE
        }

        if (!countValue.isNullOrEmpty()) {
            // countValue fills the placeholder of the question_count format string.
            binding!!.titleText.text = resources.getString(R.string.question_count, countValue)
            binding!!.titleText.visibility = View.VISIBLE
        } else {
            binding!!.titleText.visibility = View.GONE
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing these avoids holding the destroyed view tree while the fragment stays on the
        // back stack.
        binding = null
        adapter = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns without wiring anything if the root view carries no data binding.
        val binding = DataBindingUtil.getBinding<DisplayQuestionPagerBinding>(view) ?: return

        // Page index 4 gets no pull-to-refresh, and loadQuestions and loadCampaigns request
        // nothing for it either.
        binding.swipeRefresh.isEnabled = viewModel!!.pageIndex != 4
        binding.pager.registerOnPageChangeCallback(PageChangeListener(this))
        adapter!!.setOnItemClickListener(DispatchAdapter(this, 9))

        // Each Int that this back stack entry's saved state receives under this key is passed to
        // QuestionLambda handler 2.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Int>("QUESTION_ID_DISCUSSION_CHANGE")
            ?.observe(viewLifecycleOwner, FunctionObserver<Int>({ QuestionLambda(this, 2)(it) }, 0))

        viewModel?.errorEvent?.observe(viewLifecycleOwner, FunctionObserver<Any?>({ DispatchLambda(2, binding, this)(it) }, 0))
        loadQuestions()
        loadCampaigns()

        viewModel?.mergedQuestions?.observe(viewLifecycleOwner, FunctionObserver<MutableList<Any>?>({ QuestionLambda(this, 3)(it) }, 0))

        loadHashTags()
    }

    fun loadHashTags() {
        // The repository result is cast unchecked, and FilteredCampaignsObserver gets both the
        // LiveData and this fragment.
        @Suppress("UNCHECKED_CAST")
        val data = MeRepository.fetchHashTags() as LiveData<Result<List<HashTag>>>
        data.observe(viewLifecycleOwner, FunctionObserver(FilteredCampaignsObserver(data, this), 0))
    }

    fun loadQuestions() {
        // Does nothing when onCreate returned early for lack of arguments.
        if (viewModel == null) return

        var data: LiveData<out Any?>? = null
        // The do/while(false) lets every break skip the request and leave data null. A break
        // happens for page index 4, or when the last loaded question has no createAt.
        do {
            if (viewModel!!.pageIndex == 4) break

            // Type 2 lists a user's questions and needs the profile first.
            if (viewModel!!.isLoadingMore.value != null && viewModel!!.keepRemainder == false && !(viewModel!!.pageIndex == 2 && viewModel!!.profile == null)) {
                // Reached only when isLoadingMore already holds a value and keepRemainder equals
                // false.
                val currentList = viewModel!!.questions.value
                val oldSize = currentList?.size ?: 0
                val timestamp: String
                // The first page uses the current time in ISO offset form, and later pages use the
                // last question's createAt. Below API 26 java.time is unavailable, so
                // SimpleDateFormat formats the current time with an explicit pattern.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (oldSize == 0) {
                        timestamp = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    } else {
                        timestamp = (currentList?.last() ?: break).createAt ?: break
                    }
                } else {
                    if (oldSize == 0) {
                        timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                            Locale.getDefault()).format(Date())
                    } else {
                        timestamp = (currentList?.last() ?: break).createAt ?: break
                    }
                }
                // The first request asks for eight pages at once, so a pageSize of 5 gives 40.
                // Later requests ask for 8.
                val limit = if (oldSize == 0) 8 * viewModel!!.pageSize else 8

                val result: LiveData<out Any?>
                // Index 3 loads trendy questions, 5 predictions, and 2 the profile user's
                // questions. Index 1 and any other index load a hashtag search when searchQuery is
                // set, or the for-you feed when it is null.
                when (viewModel!!.pageIndex) {
                    3 -> {
                        result = QuestionRepository.fetchTrendy(timestamp, limit)
                    }
                    5 -> {
                        result = QuestionRepository.fetchPredictions(timestamp, limit)
                    }
                    2 -> result = UserRepository.fetchQuestions(viewModel!!.profile?.userName ?: "", timestamp, limit)
                    1 -> {
                        val query = viewModel!!.searchQuery
                        result = if (query == null) QuestionRepository.fetchForYou(timestamp, limit) else HashTagRepository.fetchQuestions(query, timestamp, limit)
                    }
                    else -> {
                        val query = viewModel!!.searchQuery
                        result = if (query == null) QuestionRepository.fetchForYou(timestamp, limit) else HashTagRepository.fetchQuestions(query, timestamp, limit)
                    }
                }
                // Adding the request as a source of the isLoadingMore mediator feeds its states
                // through BankListObserver. EmptyListChecker uses observeForever, so it stays
                // attached regardless of the view lifecycle.
                viewModel!!.isLoadingMore.addSource(result, FunctionObserver(BankListObserver(2, viewModel!!), 7))
                result.observeForever(FunctionObserver(EmptyListChecker(limit, viewModel!!), 7))
                data = result
            }
        } while (false)

        // Only a request made above is observed, and only for the view's lifetime, by
        // QuestionListResultHandler.
        @Suppress("UNCHECKED_CAST")
        (data as LiveData<Result<List<Any>>>?)?.let { it.observe(viewLifecycleOwner, FunctionObserver(QuestionListResultHandler(it, this), 0)) }
    }

    fun loadCampaigns() {
        if (viewModel == null) return

        val pageIndex = viewModel!!.pageIndex
        var data: LiveData<out Any?>? = null
        // Page indexes 2 and 4 get no campaigns; their pending list is reset to an empty list
        // instead.
        if (pageIndex != 2 && pageIndex != 4) {
            // Proceeds only when isLoading has a value and either list is null, or the merged list
            // has at least as many items passing NonNullFilter(29) as there are pending items.
            if (viewModel!!.isLoading.value != null) {
                val pending = viewModel!!.pendingQuestions.value
                val merged = viewModel!!.mergedQuestions.value
                if (pending == null || merged == null || merged.count(NonNullFilter(29)) >= pending.size) {
                    // With showEmptyState set, no request is made. Instead, the pending items are
                    // cycled locally by finding the current group and appending the next distinct
                    // group.
                    if (viewModel!!.showEmptyState) {
                        val currentList = viewModel!!.pendingQuestions.value
                        val next: List<*>? = if (currentList != null) {
                            // The current group is what CallbackDispatcher(0) maps the last
                            // pending item to; null stops the cycle.
                            val current = Stream.of(currentList).map(CallbackDispatcher(0)::apply).findLast().orElse(null) as List<*>?
                            if (current != null) {
                                val groupStream = Stream.of(currentList).map(CallbackDispatcher(1)::apply)
                                // Groups are mapped with CallbackDispatcher(1) and kept once per
                                // USER_ID_EXTRACTOR value, in first-seen order.
                                val iterator = groupStream.distinctBy { FieldValidators.USER_ID_EXTRACTOR(it) }.iterator()
                                val groups = ArrayList<Any?>()
                                while (iterator.hasNext()) {
                                    groups.add(iterator.next())
                                }
                                // Move on to the group after the current one, wrapping around at the end.
                                var index = groups.indexOf(current) + 1
                                // With three groups and the current one at position 2, index
                                // becomes 3 and wraps to 0. A current group that is not found
                                // gives indexOf -1, which also yields 0.
                                if (index == groups.size) {
                                    index = 0
                                }
                                // After a wrap to the first group, it is reused only when
                                // keepRemainder is false; otherwise nothing is appended.
                                if (index != 0 || viewModel!!.keepRemainder == false) {
                                    groups[index] as List<*>
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        if (next != null) {
                            // The chosen group is copied into a new list before being appended.
                            viewModel!!.addToPending(Stream.of(next).toList())
                        }
                    } else {
                        val currentList = viewModel!!.pendingQuestions.value
                        // Without showEmptyState, campaigns are paged from the network.
                        val oldSize = currentList?.size ?: 0
                        var timestamp: String?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            timestamp = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                        } else {
                            timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(Date())
                        }
                        // Later pages use the startsAt of the last pending item in place of the
                        // current time.
                        if (oldSize > 0) {
                            val last = currentList!!.lastOrNull()
                                ?: throw NoSuchElementException("No value present")
                            // The last item must be a BannerFeedItem or a CursorHolderB; any other
                            // type makes the cast throw.
                            timestamp = if (last is BannerFeedItem) last.startsAt else (last as CursorHolderB).startsAt
                        }
                        // Same rule as for questions: eight pages first, then 8 at a time.
                        val limit = if (oldSize == 0) 8 * viewModel!!.pageSize else 8

                        val result: LiveData<out Any?>
                        // Index 3 fetches facts; 1 and every other index reaching here fetch
                        // banners.
                        when (viewModel!!.pageIndex) {
                            1 -> {
                                result = CampaignRepository.fetchBanner(timestamp!!, limit)
                            }
                            3 -> {
                                result = CampaignRepository.fetchFact(timestamp!!, limit)
                            }
                            else ->
                                result = CampaignRepository.fetchBanner(timestamp!!, limit)
                        }
                        // Mirrors the question request: loading state goes through the isLoading
                        // mediator, and ShortListChecker is attached with observeForever.
                        viewModel!!.isLoading.addSource(result, FunctionObserver(BankListObserver(3, viewModel!!), 7))
                        result.observeForever(FunctionObserver(ShortListChecker(limit, viewModel!!), 7))
                        data = result
                    }
                }
            }
        } else {
            viewModel!!.pendingQuestions.value = ArrayList()
        }
        // CampaignListResultHandler observes only a request made above, and only for the view's
        // lifetime.
        @Suppress("UNCHECKED_CAST")
        (data as LiveData<Result<List<Campaign>>>?)?.let { it.observe(viewLifecycleOwner, FunctionObserver(CampaignListResultHandler(it, this), 0)) }
    }

    /**
     * Positions 5 and above clear the item's loading state and perform two navigations toward the
     * wallet. Lower positions fetch up to ten wallet records with the current time as cursor.
     * CouponRecordObserver then handles them with the tag, view and position.
     */
    fun onItemClick(tag: String, view: View, position: Int) {
        var data: LiveData<out Any?>? = null
        if (position >= 5) {
            setItemLoading(view, false)
            val controller = NavHostFragment.findNavController(this)
            controller.navigate(R.id.open_wallet)
            controller.navigate(ProfileToWalletDirections(null))
            return
        }

        if (viewModel != null) {
            val timestamp: String
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                timestamp = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            } else {
                timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(Date())
            }
            data = WalletRepository.fetchRecords(timestamp, 10)
        }
        @Suppress("UNCHECKED_CAST")
        (data as LiveData<Result<List<WalletRecord>>>?)?.let { it.observe(this.viewLifecycleOwner, CouponRecordObserver(this, view, it, tag, position)) }
    }

    /**
     * Swaps an item's action button for its progress bar: true hides the button, using INVISIBLE
     * so layout space is kept, and shows progress, while false does the reverse. Page index 1
     * items must bind AbstractOpinionCardBinding and all others ButtonItemBinding, or the cast
     * throws. The method returns if the view has no binding.
     */
    fun setItemLoading(view: View, left: Boolean) {
        val binding = DataBindingUtil.findBinding<ViewDataBinding>(view) ?: return
        val actionButton : View
        val progressBar : View
        if (viewModel!!.pageIndex == 1) {
            val cardBinding = binding as AbstractOpinionCardBinding
            actionButton = cardBinding.actionButton
            progressBar = cardBinding.progressBar
        } else {
            val itemBinding = binding as ButtonItemBinding
            actionButton = itemBinding.actionButton
            progressBar = itemBinding.progressBar
        }
        actionButton.visibility = if (left) View.INVISIBLE else View.VISIBLE
        progressBar.visibility = if (!left) View.INVISIBLE else View.VISIBLE
    }
}
