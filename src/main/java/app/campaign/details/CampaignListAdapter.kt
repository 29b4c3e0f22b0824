/*
 * Displays DisplayOption items as emoji text rows with alternating colors and reports taps to an
 * optional ChoiceListener; the schemas list is passed to each item's formatTextInContext.
 */
package app.campaign.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.EmojiTextBinding
import app.campaign.DisplayOption
import com.obvadex.restful.pojo.FieldsSchema

internal class CampaignListAdapter(
    private val campaigns: List<DisplayOption>,
    private val clickHandler: ChoiceListener?,
    private val schemas: List<DisplayOption>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable IDs come from getItemId, so each option's id must be unique within the list.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return campaigns.size
    }

    override fun getItemId(position: Int): Long {
        return campaigns[position].id.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val campaign = campaigns[position]

        with((holder as BindingViewHolder).binding) {
            setEmojiData(campaign)
            // Even adapter positions get grey1 and odd ones grey5, so positions 0, 1 and 2 read
            // grey1, grey5, grey1.
            val color = ContextCompat.getColor(
                holder.itemView.context,
                if (holder.absoluteAdapterPosition % 2 == 0) com.obvadex.R.color.grey1 else com.obvadex.R.color.grey5
            )
            emojiText.setBackgroundColor(color)
            emojiText.text =
                campaign.formatTextInContext(holder.itemView.context, schemas)
        }

        // With a null clickHandler the row still takes clicks, but nothing happens.
        holder.itemView.setOnClickListener { clickHandler?.onClick(campaign) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses EmojiTextBinding, so the BindingViewHolder cast in onBindViewHolder
        // holds.
        return EmojiTextBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { BindingViewHolder(it) }
    }


}
