/*
 * Binds a list of DisplayQuestion items into cards that host Compose content: COMMENT questions
 * use a share holder and every other question a multi-choice holder. Every bind reloads and
 * shuffles the emoji list from a raw JSON resource, fills the data binding and holder, then sets
 * the Compose content. The navigation callbacks given to the constructor are handed to the holders
 * when they are created. The feed changes only through setFeeds, which compares sizes, and
 * removeQuestion, which drops one item and notifies its removal.
 */
package com.obvadex.ui.main.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.R
import com.obvadex.restful.pojo.AnonymousEmoji
import com.obvadex.restful.pojo.QuestionType
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.ui.main.explore.DisplayQuestion
import app.binding2.DisplayQuestionBaseBinding
import app.binding2.DisplayQuestionBindingBase
import prediction.PredictionOptionViewModel
import app.explore.questions.ComposeLambda
import app.explore.questions.ComposeQuestionViewHolder
import app.explore.questions.QuestionShareViewHolder
import app.viewmodel.FriendViewModel
import java.io.IOException
import java.util.Collections

class QuestionAdapter2(
    private val viewModel: PredictionOptionViewModel,
    private val sharedUserViewModel: FriendViewModel,
    private val redirectToShare: (DisplayQuestion) -> Any?,
    private val redirectToComment: (DisplayQuestion, List<AnonymousEmoji>?, Int) -> Unit,
    private val redirectToPhoneVerification: () -> Any?
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {

        const val TYPE_MULTI_CHOICE: Int = 0
        const val TYPE_OPEN_END: Int = 1
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    /**
     * Every entry must be a DisplayQuestion, because getItemId and getItemViewType cast each item
     * without checking.
     */
    private var feeds: List<Any>? = null

    init {
        // Stable ids come from getItemId and are switched on before the adapter can be attached.
        setHasStableIds(true)
    }


    override fun getItemCount(): Int {
        return if (feeds != null) feeds!!.size else 0
    }

    override fun getItemId(position: Int): Long {
        val questionResponse =
            feeds!![position] as DisplayQuestion
        // The id is the question's first component shifted left by one, so a component of 7 yields
        // 14 and the low bit is always zero.
        return questionResponse.component1().toLong() shl 1
    }

    @Type
    override fun getItemViewType(position: Int): Int {
        val questionResponse =
            feeds!![position] as DisplayQuestion
        return if (questionResponse.questionType == QuestionType.COMMENT) {
            TYPE_OPEN_END
        } else TYPE_MULTI_CHOICE
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        var items: List<AnonymousEmoji>? = null
        // getItemViewType only returns these two codes, so this condition always holds and every
        // bind parses the resource.
        if (viewType == TYPE_MULTI_CHOICE || viewType == TYPE_OPEN_END) {
            try {
                val mapper = ObjectMapper()
                val resources = holder.itemView.resources
                val inutStream = resources.openRawResource(R.raw.emoji_file)
                val response =
                    mapper.readValue<GeneralGetResponse<List<AnonymousEmoji>>>(
                        inutStream,
                        object : TypeReference<GeneralGetResponse<List<AnonymousEmoji>>>() {
                        })
                items = response.data
                if (items != null) {
                    // response.data is typed as a read-only List, so it is copied into a mutable
                    // list before the in-place shuffle; an IOException leaves items null.
                    items = items.toMutableList()
                    Collections.shuffle(items)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (viewType == TYPE_OPEN_END) {
            val holder = holder as QuestionShareViewHolder
            val displayQuestion =
                feeds!![position] as DisplayQuestion
            val binding =
                DataBindingUtil.getBinding<DisplayQuestionBaseBinding>(holder.itemView)
            if (binding != null) {
                binding.question = displayQuestion
                binding.viewModel = holder
                holder.question = displayQuestion
                holder.items = items?.toMutableList<Any?>()
                // Open-ended cards always take primaryForeground as their color.
                holder.color = ContextCompat.getColor(binding.root.context, R.color.primaryForeground)
                //Compose
                binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                // The content is a ComposeLambda built with 1, this question and the holder; the
                // multi-choice branch builds it with 0.
                binding.composeView.setContent(
                    composableLambdaInstance(
                        131682719,
                        true,
                        ComposeLambda(1, displayQuestion, holder)
                    ) as @Composable () -> Unit
                )
                //End Compose
            }
        } else {
            val holder = holder as ComposeQuestionViewHolder
            val questionResponse =
                feeds!![position] as DisplayQuestion
            val binding =
                DataBindingUtil.getBinding<DisplayQuestionBindingBase>(holder.itemView)
            if (binding != null) {
                binding.question = questionResponse
                binding.viewModel = holder
                holder.question = questionResponse
                holder.options = items
                // The multi-choice holder receives the primaryForeground color through its index
                // property.
                holder.index = ContextCompat.getColor(binding.root.context, R.color.primaryForeground)
                //Compose
                binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                binding.composeView.setContent(
                    composableLambdaInstance(
                        1156225153,
                        true,
                        ComposeLambda(0, questionResponse, holder)
                    ) as @Composable () -> Unit
                )
                //End Compose
            }
        }
    }

    /** Drops the question with this id from the shown feed. */
    fun removeQuestion(questionId: Int) {
        // Only the first DisplayQuestion with this id is found; a null feed or no match gives -1
        // and returns early.
        val index = feeds?.indexOfFirst { it is DisplayQuestion && it.id == questionId } ?: -1
        if (index < 0) return
        // filterIndexed builds a new list, so the list last passed to setFeeds is left unchanged;
        // with 5 items and index 2, the feed drops to 4 and notifyItemRemoved(2) shifts the rows
        // below up.
        feeds = feeds!!.filterIndexed { i, _ -> i != index }
        notifyItemRemoved(index)
    }

    fun setFeeds(feeds: List<Any>?) {
        if (feeds == null) {
            this.feeds = null
            notifyDataSetChanged()
        } else {
            // As in QuestionAdapter, an equal size rebinds every position, and a larger size is
            // treated as items appended after the old end. A smaller size reloads the whole list.
            val oldSize = if (this.feeds != null) this.feeds!!.size else 0
            // The size compared below belongs to the list being replaced; 10 old and 15 new items
            // insert a range of 5 starting at 10.
            this.feeds = feeds
            if (feeds.size == oldSize) {
                feeds.forEachIndexed { index, _ ->
                    notifyItemChanged(index)
                }
            } else if (feeds.size > oldSize) {
                notifyItemRangeInserted(oldSize, feeds.size - oldSize)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the multi-choice holder gets the prediction view model and the phone verification
        // callback; the share holder gets the user view model with the share and comment
        // callbacks.
        return if (viewType == TYPE_OPEN_END) {
            val binding =
                DisplayQuestionBaseBinding.inflate(inflater, parent, false)
            QuestionShareViewHolder(
                binding,
                sharedUserViewModel,
                redirectToShare,
                redirectToComment
            )
        } else {
            val binding =
                DisplayQuestionBindingBase.inflate(inflater, parent, false)
            return ComposeQuestionViewHolder(
                binding,
                viewModel,
                sharedUserViewModel,
                redirectToShare,
                redirectToComment,
                redirectToPhoneVerification
            )
        }
    }


}
