/*
 * Holds an explore-item row binding and reorders color strings from alpha-last to alpha-first.
 */
package app.campaign.details

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ExploreItemBinding

class ColorViewHolder(
    private val adapter: OptionAdapter,
    val binding: ExploreItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Example: "#11223344" becomes "#44112233"; input shorter than nine characters throws, and
         * characters after the ninth are dropped.
         */
        fun toHexColor(hexa: String): String {
            val alpha = hexa.substring(7, 9) // "AA" of "#RRGGBBAA"
            val rgb = hexa.substring(1, 7) // "RRGGBB" of "#RRGGBBAA"
            return "#$alpha$rgb" // "#AARRGGBB"
        }
    }
}
