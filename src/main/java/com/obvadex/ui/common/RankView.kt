/*
 * Shows a drop-down list of rank numbers above or below a header row and writes the chosen rank
 * back to a question option. setNoOfOptions builds the header plus one row per rank, and setRanked
 * adds or removes a "-" row for clearing the rank. onLayout uses parentRect to decide whether the
 * list opens up or down, then places the rows through getChildRect. Touches are hit-tested with
 * that same getChildRect geometry, so layout and touch handling share direction, optionHeight and
 * rankedValue. A chosen rank is stored on the listener's option, any other option holding that
 * rank is cleared, and the fragment's adapter is told which rows to redraw.
 */
package com.obvadex.ui.common

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import com.obvadex.R
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import common.CustomEventField
import app.ui.listeners2.ViewGestureListener
import app.campaign.DisplayOption
import app.question.RankSelectionListener
import kotlin.math.ceil
import kotlin.math.floor

class RankView(
    context: Context,
    attrs: AttributeSet
) : ViewGroup(context, attrs, 0), View.OnTouchListener {

    /**
     * Count of numbered rows; setRanked refuses to run while it is 0.
     */
    private var noOfOptions: Int = 0
    /**
     * Current rank text; non-null means an extra "-" row sits at child index 1, which shifts the
     * upward slots in getChildRect.
     */
    private var rankedValue: String? = null
    private var selectedOptions: List<Int>? = null
    /**
     * Own on-screen bounds, refreshed in each onLayout; its top turns screen coordinates into this
     * view's local ones.
     */
    private val globalRect = Rect()
    /**
     * onLayout and getChildRect measure every row against these screen bounds, so they need to
     * hold the area before layout; comparing its center with this view's center chooses the open
     * direction.
     */
    val parentRect = Rect()
    private val textColor: Int
    /**
     * UP or DOWN, set in onLayout and reused by getChildRect while handling touches.
     */
    private var direction = CustomEventField.DOWN
    /**
     * Row height in pixels, shared by the header and every option row.
     */
    var optionHeight = 0

    var listener: RankSelectionListener? = null

    init {
        // Text colour comes from the attrsFifth styleable with Theme_Obvadex as the default style,
        // and is 0 if neither sets it.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.attrsFifth,
            0, R.style.Theme_Obvadex
        )
        textColor = typedArray.getColor(
            R.styleable.attrsFifth_textColor,
            0
        )
        typedArray.recycle()
        // The view handles its own touches, so onTouch sees presses on the rows it draws.
        setOnTouchListener(this)
    }

    /**
     * Rebuilds all children: child 0 is the header holding the "-" text and the expand arrow, and
     * children 1..n hold the numbers 1..n; with 0 only the header is added.
     */
    fun setNoOfOptions(noOfOptions: Int) {
        this.noOfOptions = noOfOptions
        removeAllViews()

        val textView = AppCompatTextView(context).apply {
            text = "-"
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            maxLines = 1
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER
            setTextAppearance(R.style.Theme_Obvadex_Subtitle2)
            setTextColor(textColor)
        }
        val imageView = AppCompatImageView(context).apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_expand_more
                )
            )
        }

        addView(
            FrameLayout(context).apply {
                // The header text must be the first child and the arrow the second, because
                // setRanked, onLayout and hideOptions reach them by position.
                addView(textView)
                addView(imageView)
            }
        )

        for (i in 1..noOfOptions) {
            addView(
                createOptionView(i.toString())
            )
        }
    }

    /**
     * Clears the options, the ranking and the selection for a new page, and hides the view.
     */
    fun reset() {
        noOfOptions = 0
        rankedValue = null
        selectedOptions = null
        removeAllViews()
        visibility = GONE
    }

    fun setSelectedOptions(selectedOption: List<Int>) {
        this.selectedOptions = selectedOption
    }

    /**
     * Must follow setNoOfOptions. Going from unranked to ranked inserts a "-" row at index 1 so
     * the rank can be cleared, going back removes it, and no change in null-ness leaves the rows
     * alone. Example: with 3 options, setRanked("2") gives children header, "-", 1, 2, 3 and shows
     * "2" in the header at 19sp.
     */
    fun setRanked(ranked: String?) {
        if (noOfOptions == 0) throw Exception("Should set no of options before rank state")
        if (this.rankedValue == null && ranked != null) {
            addView(
                createOptionView("-"),
                1
            )
        } else if (this.rankedValue != null && ranked == null) {
            removeViewAt(1)
        }
        this.rankedValue = ranked
        (children.first() as ViewGroup)[0]
            .let {
                it as AppCompatTextView
                it.text = ranked ?: "-"
                it.textSize = if (ranked == null) 28F else 19F
            }
    }

    /**
     * The text size is 28 for "-" and 19 otherwise, matching the header sizes in setRanked.
     */
    fun createOptionView(value: String): FrameLayout {
        return FrameLayout(context).apply {
            addView(
                AppCompatTextView(context).apply {
                    setTextAppearance(R.style.Theme_Obvadex_Subtitle2)
                    setTextColor(textColor)
                    textSize = if (value == "-") 28f else 19f
                    text = value
                }
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        getGlobalVisibleRect(globalRect)

        // A view whose center lies above the center of parentRect opens upward, otherwise
        // downward.
        direction = if (globalRect.centerY() < parentRect.centerY()) CustomEventField.UP
            else CustomEventField.DOWN

        // The room runs from this view's top to parentRect's bottom (or from its bottom to
        // parentRect's top), less 44dp, split over the rows plus the header. Example: 1000px of
        // room at 3x density leaves 1000 - 132 = 868, and with 4 options each row gets 868 / 5 =
        // 173px.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, resources.displayMetrics).toInt()
        val expectedHeight = if (direction == CustomEventField.DOWN)
            parentRect.bottom - globalRect.top
        else
            globalRect.bottom - parentRect.top
        val modifiedHeight = (expectedHeight - padding) / (noOfOptions + 1)
        // Takes the new height while optionHeight is unset, then keeps the smaller of the previous
        // and new height, so optionHeight never grows across layout passes.
        optionHeight = if (optionHeight != 0 && modifiedHeight > optionHeight) optionHeight else modifiedHeight

        children.forEachIndexed { index, view ->
            if (view !is FrameLayout) {
                // This return leaves onLayout itself from the inline lambda, so a child that is
                // not a FrameLayout ends the pass before backgrounds and the arrow animation are
                // set.
                return
            }
            // Rows take their bounds from getChildRect so that getTouchedIndex hit-tests the same
            // rectangles.
            val childRect = getChildRect(index)
            view.layout(childRect.left, childRect.top, childRect.right, childRect.bottom)

            // "-" view
            if (index == 0) {
                (view as ViewGroup).apply {
                    val viewWidth = parentRect.width()
                    val viewHeight = optionHeight
                    children.forEachIndexed { index, child ->
                        if (index == 0) {
                            // measure(0, 0) is an unspecified measure, giving the text's natural
                            // size to center with.
                            child.measure(0,0)
                            // The header text is centered on the first quarter of the width and
                            // vertically within the row.
                            val l: Float = viewWidth / 4f - (child.measuredWidth / 2f)
                            val t: Float =  (viewHeight - child.measuredHeight) / 2f
                            val r: Float = viewWidth / 4f + (child.measuredWidth / 2f)
                            val b: Float = (viewHeight + child.measuredHeight) / 2f
                            child.layout(floor(l).toInt(), floor(t).toInt(), ceil(r).toInt(), ceil(b).toInt())
                        } else if (index == 1) {
                            // The arrow spans the right half of the width and the full height of
                            // parentRect.
                            child.layout(viewWidth / 2, 0, viewWidth, parentRect.height())
                        }
                    }
                }
            }
            // numbered views
            else {
                (view as ViewGroup)[0].let {
                    val viewWidth = parentRect.width()
                    val viewHeight = optionHeight
                    it.measure(0, 0)
                    // Number text is centered in its row; floor and ceil widen the bounds so
                    // rounding never clips it.
                    val l: Float =  (viewWidth - it.measuredWidth) / 2f
                    val t: Float =  (viewHeight - it.measuredHeight) / 2f
                    val r = (viewWidth + it.measuredWidth) / 2f
                    val b = (viewHeight + it.measuredHeight) / 2f
                    it.layout(floor(l).toInt(), floor(t).toInt(), ceil(r).toInt(), ceil(b).toInt())
                }
            }
        }

        // Backgrounds follow screen order, not child order. After sorting by top, the highest row
        // gets rank_mid_bg_selector, the lowest gets rank_bottom_bg_selector and the rest get
        // rank_top_bg_selector. This holds even when the list opens upward and the header ends up
        // lowest.
        children.toMutableList().apply { sortWith(compareBy { it.top }) }.forEachIndexed { index, view ->
            view.background = ContextCompat.getDrawable(
                context, when(index) {
                    0 -> R.drawable.rank_mid_bg_selector
                    (childCount - 1) -> R.drawable.rank_bottom_bg_selector
                    else -> R.drawable.rank_top_bg_selector
                }
            )
        }

        // Opening upward plays the arrow animation; hideOptions resets it.
        if (direction == CustomEventField.UP) {
            (children.first() as ViewGroup)[1].let {
                val drawable = (it as ImageView).drawable as AnimatedVectorDrawable
                drawable.start()
            }
        }
    }

    /**
     * Maps a child index to its rectangle in local coordinates, found as a screen position
     * relative to parentRect minus globalRect.top. Consecutive slots step by optionHeight less
     * 2dp, so neighbouring rows overlap by 2dp.
     */
    fun getChildRect(index: Int): Rect {
        val expectedHeight = optionHeight
        // When opening upwards, rows are placed above the anchor with non-positive indices
        val newIndex = if (direction == CustomEventField.DOWN) index else
            if (index == 0) 0
            else {
                // Upward, rows get negative slots above the header. Unranked with 3 options (4
                // children), rows 1, 2, 3 get -3, -2, -1, so 1 is highest. Ranked (5 children),
                // the "-" row gets -1 right above the header and rows 2, 3, 4 get -4, -3, -2.
                if (index == 1) {
                    if (rankedValue != null) -1
                    else index - childCount
                } else {
                    if (rankedValue != null) index - childCount - 1
                    else index - childCount
                }
            }
        val top = globalRect.top
        val offset = newIndex * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, resources.displayMetrics).toInt()
        // Downward, slot i ends i rows below parentRect.bottom. Example: with parentRect.bottom -
        // globalRect.top = 500, optionHeight 173 and 2dp = 6px, slot 0 spans 327..500 and slot 1
        // spans 494..667.
        return if (direction == CustomEventField.DOWN)
            Rect(
                parentRect.left,
                (parentRect.bottom + newIndex * expectedHeight) - top - offset - expectedHeight,
                parentRect.right,
                (parentRect.bottom + newIndex * expectedHeight) - top - offset
            )
        else
            Rect(
                parentRect.left,
                (parentRect.top + newIndex * expectedHeight) - top - offset,
                parentRect.right,
                (parentRect.top + newIndex * expectedHeight) - top - offset + expectedHeight,
            )
    }

    /**
     * Hiding twice does nothing. Otherwise the view goes GONE, the listener's question row is
     * redrawn with an empty payload, and the arrow animation is reset, which needs the header to
     * exist since children.first() is read.
     */
    fun hideOptions() {
        if (visibility == GONE) return

        visibility = GONE
        listener?.let {
            val fragment = (it as RankSelectionListener).fragment as CampaignQuestionFragment
            val adapter = fragment.adapter
            adapter.notifyItemChanged(
                it.questionIndex,
                emptySet<Any>()
            )
        }

        // Reset the expand arrow animation of the first child
        (children.first() as ViewGroup)[1].let {
            val drawable = (it as ImageView).drawable as AnimatedVectorDrawable
            drawable.reset()
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // While visible the view consumes every event; while hidden, events go to the gesture
        // detector.
        if (visibility == VISIBLE) {
            if (event != null) {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        // The header at index 0 is never a hit, so releasing on it or outside all
                        // rows closes the list without changing the rank.
                        getTouchedIndex(event)?.let { index ->
                            (children.toList()[index] as ViewGroup).let { childView ->
                                val value = (childView[0] as AppCompatTextView).text.toString()
                                listener?.let {
                                    // The "-" row clears the rank; any other row's text is the
                                    // rank number.
                                    val input = if (value == "-") null else value.toInt()
                                    val option = (it as RankSelectionListener).option as DisplayOption
                                    val optionIndex = it.position
                                    val fragment = it.fragment as CampaignQuestionFragment
                                    // Payload: the chosen option, plus the option that held this rank before
                                    val payload = if (input != null) {
                                        // singleOrNull means the old holder is cleared only when
                                        // exactly one option in the question has this rank.
                                        // Example: choosing 2 for the option at position 0 while
                                        // position 3 holds 2 clears position 3 and redraws both
                                        // with payload {0, 3}.
                                        val previous = fragment.viewModel.findQuestionByOption(option).options.withIndex()
                                            .singleOrNull { indexed -> indexed.value.rank == input }
                                        var previousIndex: Int? = null
                                        if (previous != null) {
                                            previous.value.rank = null
                                            previousIndex = previous.index
                                        }
                                        if (previousIndex != null) setOf(optionIndex, previousIndex) else setOf(optionIndex)
                                    } else {
                                        setOf(optionIndex)
                                    }
                                    val viewModel = fragment.viewModel
                                    // Because the rank is set after the search, choosing the rank
                                    // this option already holds finds the option itself, clears it
                                    // and then sets it again.
                                    option.rank = input
                                    val question = viewModel.findQuestionByOption(option)
                                    // Completion is recomputed from the updated question before
                                    // the adapter redraws.
                                    viewModel.questionCompleted.value = viewModel.isQuestionCompleted(question)
                                    fragment.adapter.notifyItemChanged(it.questionIndex, payload)
                                    fragment.viewModel.questionIndex.value?.let { position ->
                                        CampaignQuestionFragment.updateProgress(fragment, position)
                                    }
                                }
                            }
                            hideOptions()
                            // Pressed states are cleared after hiding, so rows look unpressed the
                            // next time the list opens.
                            children.drop(1).forEach { it.isPressed = false }
                        } ?: run {
                            hideOptions()
                        }
                    }
                    MotionEvent.ACTION_DOWN -> {
                        // A press on a row highlights it with a tap haptic; a press outside every
                        // row closes the list.
                        getTouchedIndex(event)?.let { index ->
                            (children.toList()[index] as ViewGroup).let {
                                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                                it.isPressed = true
                            }
                        } ?: run {
                            hideOptions()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Each row's pressed state follows the finger, and the haptic fires only
                        // when a row turns pressed, not on every move inside it.
                        children.toList().forEachIndexed { index, view ->
                            val isPressed = getTouchedIndex(event)?.let {
                                if (it == index) {
                                    view as ViewGroup
                                    true
                                } else false
                            } ?: false

                            if (isPressed && !view.isPressed) {
                                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                            }

                            view.isPressed = isPressed
                        }
                    }
                }
            }

            return true
        } else {
            // A null event counts as handled.
            return event?.let { gestureDetector.onTouchEvent(it) } ?: true
        }
    }

    fun getTouchedIndex(event: MotionEvent): Int? {
        // Rows are checked from index 1 up, so where two rows overlap by 2dp the lower index wins,
        // and the header is never returned.
        return (1 until childCount).firstOrNull {
            getChildRect(it).contains(event.x.toInt(), event.y.toInt())
        }
    }

    /**
     * Receives touches only while the view is not VISIBLE.
     */
    private val gestureDetector = GestureDetector(context, ViewGestureListener(this, 0))
}
