/*
 * Shows the comment thread of a question or campaign in a bottom sheet dialog. onCreate logs a
 * screen view chosen by the navigation type, and onCreateView inflates the binding and attaches
 * the view model. onViewCreated tints the sheet, wires the compose area and error observer,
 * installs a CommentAdapter and starts the first load. loadComments pages discussions from the
 * campaign or question repository, feeds each request into the view model's isLoading, and passes
 * the results to LoadCommentsObserver. The binding field is set only between onCreateView and
 * onDestroyView, so every binding!! access must happen in that window.
 */
package com.obvadex.ui.main.home

import analytics.AnalyticsTracker
import answer.voice.ItemActions
import app.binding2.AbstractTagListBinding
import app.question.callbacks.BottomSheetShowListener
import app.question.callbacks.CommentActionListener
import app.question.callbacks.CommentClickListener
import app.question.callbacks.CommentFragmentArgs
import app.question.callbacks.CommentStateFactory
import app.question.callbacks.DeleteDiscussionObserver
import app.question.callbacks.DispatchingClickListener
import app.question.callbacks.LoadCommentsObserver
import app.viewmodel.LoadingStateObserver
import app.viewmodel.QuestionDetailViewModel
import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvadex.core.repository.CampaignRepository
import com.obvadex.core.repository.DiscussionRepository
import com.obvadex.core.repository.QuestionRepository
import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.home.adapter.CommentAdapter
import com.obvadex.util.ui.CustomLayoutManager

class CommentFragment : BottomSheetDialogFragment() {

    /**
     * onCreate dereferences question only when type is "QUESTION" and campaign only when it is
     * "CAMPAIGN".
     */
    private val navArgsLazy by navArgs<CommentFragmentArgs>()
    /**
     * Its questionId, question and campaign choose which repository loadComments calls.
     */
    val viewModel: QuestionDetailViewModel by viewModels(factoryProducer = CommentStateFactory(this))

    /**
     * Cleared in onDestroyView so the fragment does not keep a destroyed view.
     */
    var binding: AbstractTagListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here because the style must be set before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, 2132084195)

        val type = navArgsLazy.type
        val question = navArgsLazy.question
        val campaign = navArgsLazy.campaign

        // The logged path uses the question id or the campaign token; any other type logs nothing.
        if (type == "QUESTION") {
            AnalyticsTracker.instance!!.logScreen("Question", "Question/${question!!.id}/Comments")
        } else if (type == "CAMPAIGN") {
            AnalyticsTracker.instance!!.logScreen("Campaign", "Question/${campaign!!.token}/Comments")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener(this, 0))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding: AbstractTagListBinding = DataBindingUtil.inflate(inflater, 2131558522, container, false)
        binding.setViewState(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A nonzero questionIndex is used as the color value itself; 0 falls back to a color
        // resource.
        val themeColor = if (viewModel.questionIndex != 0) {
            viewModel.questionIndex
        } else {
            ContextCompat.getColor(binding!!.root.context, 2131099688)
        }

        // A single empty state set matches every view state, so this one color always applies.
        val colorStateList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(themeColor))

        binding!!.rootLayout.backgroundTintList = colorStateList

        // The secondary text color depends on whether the theme color matches this reference color
        val defaultThemeColor = ContextCompat.getColor(requireContext(), 2131099733)
        val isDefaultTheme = themeColor == defaultThemeColor

        val secondaryTextColor = ContextCompat.getColor(
            requireContext(),
            if (isDefaultTheme) 2131099722 else 2131099717
        )

        binding!!.sendButton.setTextColor(secondaryTextColor)
        binding!!.profileOptionList.setTextColor(secondaryTextColor)

        val emptyState = binding!!.composeEmptyState
        // Hidden once the campaign or question has expired
        emptyState.root.isGone = if (viewModel.campaign != null) {
            // A present campaign decides on its own; if question is also null, the result is false
            // and the area stays visible.
            viewModel.campaign?.isExpired() == true
        } else {
            viewModel.question?.isExpired == true
        }

        emptyState.leadingButton.setOnClickListener(CommentClickListener(this, 0))

        emptyState.trailingButton.setOnClickListener(DispatchingClickListener(0, this, emptyState))

        if (viewModel.questionId == "QUESTION") {
            binding!!.composeEmptyState.profileButton.setOnClickListener(CommentClickListener(this, 1))
        }

        viewModel.lastError.observe(viewLifecycleOwner, ItemActions(this, 4))

        // The CommentActionListener passes item actions back to this fragment.
        val adapter = CommentAdapter(
            viewModel.profile,
            viewModel.options,
            CommentActionListener(this))

        val layoutManager = CustomLayoutManager(requireContext())
        binding!!.discussionList.let {
            it.adapter = adapter
            it.layoutManager = layoutManager
        }

        // The first load is a refresh, so it uses no cursor and a page of 16.
        loadComments(true)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * A refresh starts with no cursor and 16 items; otherwise it pages from the createdAt of the
     * adapter's first discussion and asks for 12.
     */
    fun loadComments(isRefresh: Boolean) {
        val adapter = (binding!!.discussionList.adapter as CommentAdapter)
        val token = if (isRefresh) null else (adapter.discussions[0]).createdAt
        val pageSize = if (isRefresh) 16 else 12
        // Nothing is fetched while a previous request is still loading
        val loadComments =
            if (!viewModel.isLoading.value!!) {
                val discussions =
                    if (viewModel.questionId == "CAMPAIGN") {
                        CampaignRepository.fetchDiscussions(
                            viewModel.campaign!!.token,
                            token, pageSize)
                    } else {
                        QuestionRepository.fetchDiscussions(
                            viewModel.question!!.id,
                            token, pageSize)
                    }
                // Registering the request as a source lets LoadingStateObserver handle each value
                // it emits inside isLoading.
                viewModel.isLoading.addSource(discussions, LoadingStateObserver(viewModel, 0))
                discussions
            } else {
                null
            }

        // When a load was already running this is null and nothing is observed; otherwise the
        // observer receives the request, page size and adapter.
        loadComments?.observe(viewLifecycleOwner, LoadCommentsObserver(loadComments as LiveData<Result<*>>, pageSize, adapter, this))
    }

    /** Deletes the discussion on the server; DeleteDiscussionObserver then drops it from the list. */
    fun deleteDiscussion(discussion: Discussion) {
        val result = DiscussionRepository.deleteDiscussion(discussion.id) as LiveData<Result<*>>
        // Bound to the view lifecycle, so a deletion that finishes after the view is destroyed is
        // not delivered.
        result.observe(viewLifecycleOwner, DeleteDiscussionObserver(result, this, discussion))
    }
}
