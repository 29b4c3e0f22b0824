/*
 * RecyclerView adapter that binds each DisplayOption into an ExploreItemBinding row. On every bind
 * it recomputes constraints from the question layout, shows voted highlighting when results are
 * hidden, applies text and gradient colours, and attaches touch or click handling. `selectable`
 * and `showResults` decide which interaction is wired. Touch gestures go through
 * RankGestureListener, and clicks go through the listener's callback. Option ids double as stable
 * item ids.
 */
package app.campaign.details

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ExploreItemBinding
import app.campaign.DisplayOption
import app.explore.questions.DispatchingTouchListener
import com.obvadex.R
import com.obvadex.core.util.converter.ColorConverter
import com.obvadex.restful.pojo.QuestionSubmissionLayout
import com.obvadex.restful.pojo.QuestionSubmissionType

class OptionAdapter(
    val selectable: Boolean,
    val compact: Boolean,
    val showResults: Boolean,
    val options: List<DisplayOption>,
    val selectedOptions: List<DisplayOption>,
    val listener: OptionClickContext?,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * `ratio` is the icon view's dimension ratio. `y` and `binding` are the vertical and
     * horizontal bias of the description text.
     */
    private data class RankLayoutConfig(val ratio: String, val y: Float, val binding: Float)

    init {
        /**
         * Stable ids come from option ids, so those ids must be unique within `options` for change
         * animations to match rows correctly.
         */
        setHasStableIds(true)
    }

    override fun getItemCount() = options.size

    override fun getItemId(position: Int) = options[position].id.toLong()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = (holder as ColorViewHolder).run {
        // GRID is checked before RANKING, so a grid ranking question gets "1:1". For HORIZONTAL, 1
        // or 2 options give "2:1", 3 give "3:1", and 5 give "4:1".
        fun calculateLayout(options: List<DisplayOption>, position: Int)= options[position].let {
            val rank = it.numberOfOptions
            when {
                it.questionLayout == QuestionSubmissionLayout.GRID ->
                    RankLayoutConfig("1:1", 0.9f, 0.5f)

                it.questionOriginalType == QuestionSubmissionType.RANKING ->
                    RankLayoutConfig("4:1", 0.5f, 0.0f)

                it.questionLayout == QuestionSubmissionLayout.VERTICAL ->
                    RankLayoutConfig("1:2", 0.9f, 0.5f)

                it.questionLayout == QuestionSubmissionLayout.HORIZONTAL -> {
                    val ratio = when {
                        rank <= 2 -> "2:1"
                        rank == 3 -> "3:1"
                        else -> "4:1"
                    }
                    RankLayoutConfig(ratio, 0.5f, 0.0f)
                }

                else -> RankLayoutConfig("1:1", 0.5f, 0.5f)
            }
        }

        val option = options[position]

        calculateLayout(options, position)
            .let { (ratio, y, binding) ->
                ConstraintSet().apply {
                    // The constraints are cloned from the root layout, changed and reapplied on
                    // every bind, because recycled holders keep the previous row's ratio and
                    // biases.
                    clone(this@run.binding.rootLayout)
                    setDimensionRatio(this@run.binding.iconView.id, ratio)
                    setVerticalBias(this@run.binding.descriptionText.id, y)
                    setHorizontalBias(this@run.binding.descriptionText.id, binding)
                    applyTo(this@run.binding.rootLayout)
                }
            }


        // Voted highlighting is applied only while results are hidden. A null `voted` skips the
        // block entirely.
        this@OptionAdapter.takeIf { !it.showResults }?.options?.get(position)?.voted?.let {
            binding.thumbnailView.run {
                if (it) {
                    visibility = View.VISIBLE

                    val colorsArray =
                        itemView.resources.obtainTypedArray(R.array.onTextColors)

                    // Colours cycle by position. With 5 colours, position 7 uses index 2.
                    val color = colorsArray.getString(position % colorsArray.length())

                    // The TypedArray is recycled right after its single read.
                    colorsArray.recycle()

                    background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE

                        color?.let {
                            setColor(Color.parseColor(it))
                        }

                        // The corner radius is 10dp in compact mode and 22dp otherwise, converted
                        // to pixels for the current display.
                        cornerRadius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            when (this@OptionAdapter.compact) {
                                false -> 22.0f
                                else -> 10.0f
                            },
                            itemView.resources.displayMetrics
                        )

                        // Stroke widths here and below are raw pixels, not dp.
                        setStroke(10, Color.WHITE)
                    }

                    binding.root.run {
                        foreground = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE

                            setColor(Color.TRANSPARENT)

                            color?.let {
                                setStroke(15, Color.parseColor(it))
                            }
                        }
                    }
                } else {
                    visibility = View.GONE

                    // The foreground border is cleared for unvoted rows because holders are
                    // reused.
                    binding.root.foreground = null
                }
            }
        }

        // A parsed colour of 0 counts as absent and falls back to white. A fully transparent
        // colour therefore also becomes white.
        binding.descriptionText.setTextColor(
            ColorConverter.parseColor(option.properties?.color)
                .takeUnless { it == 0 } ?: Color.WHITE
        )

        // The gradient is drawn when the flag is true or null. Missing endpoint colours fall back
        // to the defaults shown.
        if (option.properties?.gradient != false) {
            val colorFrom = option.properties?.gradientColorFrom ?: "#1F293399"

            val colorTo = option.properties?.gradientColorTo ?: "#00000000"

            val colors = intArrayOf(
                Color.parseColor(ColorViewHolder.toHexColor(colorFrom)),
                Color.parseColor(ColorViewHolder.toHexColor(colorTo))
            )

            // Ranking and horizontal rows fade left to right, and all other rows fade bottom to
            // top.
            if (option.questionOriginalType == QuestionSubmissionType.RANKING || option.questionLayout == QuestionSubmissionLayout.HORIZONTAL) {
                binding.iconView.foreground =
                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            } else {
                binding.iconView.foreground =
                    GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
            }
        } else {
            binding.iconView.foreground = null
        }

        binding.actionContainer.run {
            visibility = if (showResults) View.VISIBLE else View.GONE

            // Non-selectable rows route touches on the action container to RankGestureListener
            // through a GestureDetector.
            if (!selectable)
                setOnTouchListener(
                    DispatchingTouchListener(
                        GestureDetector(
                            itemView.context,
                            RankGestureListener(this@OptionAdapter, holder, option, position)
                        ),
                        2
                    )
                )
        }

        binding.setItem(options[position])

        binding.setSelected(selectable)

        binding.descriptionText.text =
            options[position].formatTextInContext(itemView.context, selectedOptions)

        // The row click that selects the option is wired only while results are hidden.
        if (!showResults) {
            // Selects the option at this position through the question's callback.
            itemView.setOnClickListener { listener?.callback?.selectOption(options[position]) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        ColorViewHolder(
            this,
            ExploreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
