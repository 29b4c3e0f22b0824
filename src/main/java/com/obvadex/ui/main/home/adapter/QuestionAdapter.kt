/*
 * Feeds a RecyclerView from a mixed list that holds banners, fact entries and questions, and maps
 * each entry to one of four view types. getItemViewType sorts items by their runtime class.
 * getItemId, onCreateViewHolder, onBindViewHolder and notifyIfChanged all switch on that result,
 * so the list given to setFeeds decides which holder class each later cast expects. Question binds
 * load and shuffle an emoji list from a raw JSON resource, then pass it to the open-ended or
 * multi-choice binder, which picks a card color and wires listeners. setFeeds compares the new
 * list's size with the old one to choose per-item, range or full change notifications.
 */
package com.obvadex.ui.main.home.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.feed.BannerFeedItem
import app.question.callbacks.DispatchingClickListener
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.R
import com.obvadex.restful.pojo.AnonymousEmoji
import com.obvadex.restful.pojo.QuestionSubmissionLayout
import com.obvadex.restful.pojo.QuestionSubmissionType
import com.obvadex.restful.pojo.QuestionType
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.ui.main.explore.DisplayQuestion
import app.binding2.AbstractOpinionCardBinding
import app.binding2.ButtonItemBinding
import app.binding2.ExploreItemBinding2
import app.binding2.ExploreQuestionBinding
import app.campaign.details.ColorOptionAdapter
import app.cursor.CursorHolderB
import app.explore.questions.DispatchingTouchListener
import app.explore.questions.OptionViewHolder
import app.explore.questions.QuestionClickListener
import app.explore.questions.QuestionViewHolder
import app.explore.questions.QuestionViewHolder2
import app.explore.questions.QuestionViewHolder3
import app.viewmodel.FriendViewModel
import app.viewmodel.QuestionListViewModel
import java.io.IOException
import java.util.Collections
import org.apache.commons.lang3.StringUtils

class QuestionAdapter(
    private val viewModel: QuestionListViewModel?,
    private val sharedUserViewModel: FriendViewModel
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {

        /**
         * View type codes returned by getItemViewType and switched on when creating, binding,
         * identifying and diffing rows; any item not sorted as 1, 2 or 3 is handled as 0.
         */
        const val TYPE_MULTI_CHOICE: Int = 0
        const val TYPE_OPEN_END: Int = 1
        const val TYPE_AD: Int = 2
        const val TYPE_FACT: Int = 3
    }

    /**
     * Source-only marker placed on getItemViewType; it is dropped at compile time and adds no
     * runtime check.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    /**
     * Replaced as a whole by setFeeds or trimmed by nothing else; null counts as empty in
     * getItemCount, but the other methods read it with !! and expect it to be set.
     */
    private var feeds: List<Any>? = null

    /**
     * Single receiver for banner and fact button clicks; while it is null those clicks are
     * dropped.
     */
    private var onItemClickListener: OnItemClickListener? = null

    init {
        // Stable ids let RecyclerView keep holders tied to their items across full refreshes; the
        // adapter cannot be attached before the constructor finishes, and the call must come
        // before attachment.
        setHasStableIds(true)
    }


    override fun getItemCount(): Int {
        return feeds?.size ?: 0
    }

    /**
     * Ids are shifted left by 2 and tagged by kind in the low bits. A question with id 5 gives 21,
     * a banner with id 5 gives 22 and a fact with id 5 gives 23. Unknown types get 0.
     */
    override fun getItemId(position: Int): Long {

        return when (getItemViewType(position)) {
            TYPE_AD -> {
                ((feeds!![position] as BannerFeedItem).id.toLong() shl 2) or 2L
            }
            TYPE_OPEN_END,
            TYPE_MULTI_CHOICE -> {
                ((feeds!![position] as DisplayQuestion).id.toLong() shl 2) or 1L
            }
            TYPE_FACT -> {
                ((feeds!![position] as CursorHolderB).id.toLong() shl 2) or 3L
            }
            else -> {
                0
            }
        }
    }

    @Type
    override fun getItemViewType(position: Int): Int {
        val obj = feeds!![position]

        // Checks run in a fixed order: banner, then fact, then a COMMENT question as open-ended;
        // every other item is multi-choice, so a DisplayQuestion of type VOTE yields 0.
        if (obj is BannerFeedItem) {
            return TYPE_AD
        }
        if (obj is CursorHolderB) {
            return TYPE_FACT
        }

        if (obj is DisplayQuestion && obj.questionType == QuestionType.COMMENT) {
            return TYPE_OPEN_END
        }
        return TYPE_MULTI_CHOICE
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val type = getItemViewType(position)
        // Stays null for banners and facts, and for questions when the resource cannot be read.
        var emojis: MutableList<AnonymousEmoji>? = null
        if (type == TYPE_MULTI_CHOICE || type == TYPE_OPEN_END) {
            // The raw JSON is parsed again on every question bind and shuffled in place, so each
            // card gets its own random emoji order; the anonymous TypeReference subclass carries
            // the nested generic type Jackson needs to build AnonymousEmoji elements.
            try {
                val mapper = ObjectMapper()
                val resources = holder.itemView.resources
                val inutStream = resources.openRawResource(R.raw.emoji_file)
                val response = mapper.readValue<GeneralGetResponse<MutableList<AnonymousEmoji>>>(
                    inutStream,
                    object : TypeReference<GeneralGetResponse<MutableList<AnonymousEmoji>>>() {

                    }
                )
                emojis = response.data
                if (emojis != null) {
                    Collections.shuffle(emojis)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // Each cast relies on onCreateViewHolder having built the matching holder class for the
        // same view type.
        if (type == TYPE_OPEN_END) {
            this.onBindOpenEndViewHolder(holder as QuestionViewHolder3, position, emojis)
        } else if (type == TYPE_FACT) {
            this.onBindFactViewHolder(holder as OptionViewHolder, position)
        } else if (type == TYPE_AD) {
            this.onBindAdViewHolder(holder as QuestionViewHolder, position)
        } else {
            onBindMultiChoiceViewHolder(holder as QuestionViewHolder2, position, emojis)
        }
    }

    private fun onBindAdViewHolder(holder: QuestionViewHolder, position: Int) {
        val questionItem = this.feeds!![position] as BannerFeedItem
        holder.questionItem = questionItem

        // The binding exists because onCreateViewHolder inflated this row through
        // AbstractOpinionCardBinding; the holder itself becomes the binding's viewModel.
        val binding: AbstractOpinionCardBinding = DataBindingUtil.getBinding(holder.itemView)!!
        binding.viewModel = holder
        binding.itemModel = questionItem
        val feedBinding =
            DataBindingUtil.getBinding<AbstractOpinionCardBinding>(holder.itemView)
        if (feedBinding != null) {
            // The lambda captures the position of this bind and passes it with the tapped view to
            // onItemClick1.
            feedBinding.actionButton.setOnClickListener { view -> onItemClick1(position, view) }
        }

    }

    private fun onBindFactViewHolder(holder: OptionViewHolder, position: Int) {
        val questionItem = this.feeds!![position] as CursorHolderB

        val binding: ButtonItemBinding = DataBindingUtil.getBinding(holder.itemView)!!
        // Fact rows bind the CursorHolderB item directly as the viewModel, and their button is
        // routed through onItemClick2.
        binding.viewModel = questionItem
        val feedBinding =
            DataBindingUtil.getBinding<ButtonItemBinding>(holder.itemView)
        if (feedBinding != null) {
            feedBinding.actionButton.setOnClickListener { view -> onItemClick2(position, view) }
        }

    }


    private fun onBindOpenEndViewHolder(
        holder: QuestionViewHolder3,
        position: Int,
        emojis: MutableList<AnonymousEmoji>?
    ) {
        val question = this.feeds!![position] as DisplayQuestion

        val feedBinding = DataBindingUtil.getBinding<ExploreQuestionBinding>(holder.itemView)
        // If the root carries no ExploreQuestionBinding, nothing on the card is bound.
        feedBinding?.let {
            val context = it.root.context
            it.question = question
            it.setDiscussions(emojis)

            holder.question = question
            // The holder gets its own copy of the emoji list as a list of Any?, separate from the
            // list given to the binding.
            holder.items = emojis?.toMutableList<Any?>()

            // Anonymous questions use colorPrimary; others take the palette entry at position %
            // 10, so position 23 uses entry 3, which relies on the palette holding ten parseable
            // color strings.
            if (question.isAnonymousQuestion) {
                holder.color = ContextCompat.getColor(it.root.context, R.color.colorPrimary)
            } else {
                val typedArray = holder.itemView.resources.obtainTypedArray(R.array.colors)
                holder.color = Color.parseColor(typedArray.getString(position % 10))
                typedArray.recycle()
            }

            // A single empty state set matches every view state, so the separator shows the card
            // color in all states.
            val colorStateList = ColorStateList(
                arrayOf(IntArray(0)), intArrayOf(
                    holder!!.color
                )
            )
            val view = it.separatorView
            view.backgroundTintList = colorStateList

            // Avatar, name and separator each get their own QuestionClickListener built with the
            // holder and the index 0, 1 or 2.
            val listener = QuestionClickListener(holder, 0)
            it.avatarImage.setOnClickListener(listener)
            val listener2 = QuestionClickListener(holder, 1)
            it.nameText.setOnClickListener(listener2)
            val listener3 = QuestionClickListener(holder, 2)
            view.setOnClickListener(listener3)


            val subject = question.getSubject(context)
            it.questionText.text = subject

            // Answer button taps go to a DispatchingClickListener built with 1, the holder and the
            // question.
            val clickListener =
                DispatchingClickListener(1, holder!!, question)

            it.answerButton.setOnClickListener(clickListener)


        }

    }


    private fun onBindMultiChoiceViewHolder(
        holder: QuestionViewHolder2,
        position: Int,
        emojis: MutableList<AnonymousEmoji>?
    ) {
        val question = this.feeds!![position] as DisplayQuestion

        val binding = DataBindingUtil.getBinding<ExploreItemBinding2>(holder.itemView)
        if (binding != null) {
            binding.question = question
            binding.exploreItemViewModel = holder
            holder.question = question
            holder.options = emojis

            // Color priority: anonymous gives colorPrimary, then a non-null themeColor string
            // parsed by Color.parseColor, then the position % 10 palette entry as in the
            // open-ended binder.
            if (question.isAnonymousQuestion) {
                holder.color = ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
            } else if (question.themeColor != null) {
                holder.color = Color.parseColor(question.themeColor)
            } else {
                val typedArray = holder.itemView.resources.obtainTypedArray(R.array.colors)
                holder.color = Color.parseColor(typedArray.getString(position % 10))
                typedArray.recycle()
            }



            val recyclerView: RecyclerView = binding.commentList
            val themeColor: Int = holder.color


            // Only VOTE and TEXT_ONLY questions set up the option grid; every multi-choice card
            // still gets the footer tint and touch listener further down.
            if (question.questionType == QuestionType.VOTE || question.questionType == QuestionType.TEXT_ONLY) {
                // emptyLabel is true when every label is blank after trimming, and also when
                // options is empty, since all() on an empty list is true; options must be non-null
                // here.
                val emptyLabel = question.options!!.all { option ->
                    TextUtils.isEmpty(StringUtils.trim(option.label))
                }

                val questionType = question.questionOriginalType
                val layout = question.questionLayout
                val optionCount = question.options!!.size
                // The ratio is applied as width to height of commentList. A HORIZONTAL question
                // with three labeled options ends with 1:1.3, while OPEN_END, SLIDER, RANKING or a
                // layout outside GRID, HORIZONTAL and VERTICAL keeps 1:1.
                var ratio = "1:1"

                // Options with labels get a taller list, depending on type, layout and option count
                if (!emptyLabel) {
                    when (questionType) {
                        QuestionSubmissionType.OPEN_END, QuestionSubmissionType.SLIDER, QuestionSubmissionType.RANKING -> {
                            ratio = "1:1"
                        }
                        else -> {
                            when (layout) {
                                QuestionSubmissionLayout.GRID -> {
                                    ratio = "1:1.2"
                                }
                                QuestionSubmissionLayout.HORIZONTAL -> {
                                    ratio = when {
                                        optionCount <= 2 -> "1:1.2"
                                        optionCount == 3 -> "1:1.3"
                                        else -> "1:1.4"
                                    }
                                }
                                QuestionSubmissionLayout.VERTICAL -> {
                                    ratio = "1:1.1"
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }


                val binding = DataBindingUtil.getBinding<ExploreItemBinding2>(holder.itemView)
                if (binding != null) {
                    // Cloning contentLayout's current constraints first means that only
                    // commentList's ratio changes when the set is applied back.
                    val constraintSet = ConstraintSet()
                    val clRoot = binding.contentLayout
                    constraintSet.clone(clRoot)
                    constraintSet.setDimensionRatio(binding.commentList.id, ratio)
                    constraintSet.applyTo(clRoot)
                }

                // A new option adapter is built on every bind; it paints options with the card
                // color and reports selections to holder.optionClickHandler.
                val colorOptionAdapter =
                    ColorOptionAdapter()
                colorOptionAdapter.highlight = true
                colorOptionAdapter.colorSelector = holder.optionClickHandler
                colorOptionAdapter.backgroundColor = themeColor
                colorOptionAdapter.recyclerView = recyclerView
                colorOptionAdapter.setHasStableIds(true)

                recyclerView.adapter = colorOptionAdapter

                // selectable mirrors question.voted for this card.
                colorOptionAdapter.selectable = question.voted


                val roundMe = question.isMulti

                colorOptionAdapter.items = question.options
                colorOptionAdapter.roundCorners = roundMe
                // This overwrites the true set above: highlight ends false only when isPrediction
                // is exactly true, so a null value counts as not a prediction.
                colorOptionAdapter.highlight = question.isPrediction != true
                colorOptionAdapter.notifyDataSetChanged()

                // GRID and VERTICAL layouts show two columns, anything else one; an existing
                // GridLayoutManager is reused by changing its span count rather than replaced on
                // every bind.
                val gridSize = when (question.questionLayout) {
                    QuestionSubmissionLayout.GRID -> 2
                    QuestionSubmissionLayout.VERTICAL -> 2
                    else -> 1
                }

                val layoutManager = recyclerView.layoutManager as GridLayoutManager?
                if (layoutManager == null) {
                    recyclerView.layoutManager = GridLayoutManager(holder.itemView.context, gridSize)
                } else {
                    layoutManager.spanCount = gridSize
                }


            }

            val colorStateList = ColorStateList(
                arrayOf(IntArray(0)), intArrayOf(
                    holder!!.color
                )
            )
            // The footer uses the same all-states tint as the open-ended separator.
            binding.footerView.backgroundTintList = colorStateList
            // Touches on the card view go to a DispatchingTouchListener built with this binding
            // and 0.
            val listener = DispatchingTouchListener(binding, 0)
            binding.cardView.setOnTouchListener(listener)


        }
    }

    fun setFeeds(feeds: List<Any>?) {
        if (feeds == null) {
            // Null clears the list, and getItemCount then reports 0.
            this.feeds = null
            notifyDataSetChanged()
        } else {
            // The old size and list are read before the swap, because notifyIfChanged takes view
            // types from the new list but highlight values from the old one.
            val oldSize = this.feeds?.size ?: 0
            val oldFeeds = this.feeds
            this.feeds = feeds
            if (feeds.size == oldSize) {
                // Equal sizes are treated as the same kinds of item in the same places and
                // compared index by index.
                feeds.withIndex().forEach {
                    this.notifyIfChanged(oldFeeds, it)
                }
            } else if (feeds.size < oldSize) {
                // a card left the list (a deleted question): nothing was inserted
                notifyDataSetChanged()
            } else {
                // A longer list is taken as the old one plus items appended at its end: going from
                // 20 to 30 items inserts a range of 10 starting at 20, without rebinding the first
                // 20.
                notifyItemRangeInserted(oldSize, feeds!!.size.minus(oldSize))
            }
        }
    }

    // Questions are always rebound; ads and facts only when their highlight changed
    private fun notifyIfChanged(oldFeeds: List<Any>?, indexedItem: IndexedValue<Any>) {
        val i1 = indexedItem.index
        val viewType = getItemViewType(i1)
        when (viewType) {
            TYPE_OPEN_END, TYPE_MULTI_CHOICE -> {
                notifyItemChanged(i1)
            }
            TYPE_FACT -> {
                // The old item at the same index is cast to the same class as the new one before
                // the highlight flags are compared.
                val obj = indexedItem.value as CursorHolderB
                val older = oldFeeds!![i1] as CursorHolderB
                if (older.highlighted != obj.highlighted)
                    notifyItemChanged(i1)
            }
            TYPE_AD -> {
                val obj = indexedItem.value as BannerFeedItem
                val older = oldFeeds!![i1] as BannerFeedItem
                if (older.highlighted != obj.highlighted)
                    notifyItemChanged(i1)
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    fun setOnItemClickListener(l: OnItemClickListener?) {
        onItemClickListener = l
    }

    /**
     * onItemClick1 and onItemClick2 both forward to the same listener with the view and the
     * position captured at bind time.
     */
    fun onItemClick1(position: Int, view: View) {
        onItemClickListener?.onClick(view, position)
    }

    fun onItemClick2(position: Int, view: View) {
        onItemClickListener?.onClick(view, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each type inflates its binding without attaching it to parent, since RecyclerView
        // attaches rows itself. Question types assert viewModel is non-null, so a null viewModel
        // works only for feeds made of banners and facts.
        return when (viewType) {
            TYPE_FACT -> {
                val binding = ButtonItemBinding.inflate(inflater, parent, false)
                OptionViewHolder(binding.getRoot())
            }
            TYPE_AD -> {
                val binding = AbstractOpinionCardBinding.inflate(inflater, parent, false)
                QuestionViewHolder(binding.getRoot())
            }
            TYPE_OPEN_END -> {
                val binding =
                    ExploreQuestionBinding.inflate(inflater, parent, false)
                        as ExploreQuestionBinding
                QuestionViewHolder3(binding, viewModel!!, sharedUserViewModel)
            }
            else -> {
                val binding =
                    ExploreItemBinding2.inflate(inflater, parent, false)
                        as ExploreItemBinding2
                QuestionViewHolder2(binding, viewModel!!, sharedUserViewModel)
            }
        }
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda to setOnItemClickListener.
     */
    fun interface OnItemClickListener {
        fun onClick(view: View?, position: Int)
    }
}
