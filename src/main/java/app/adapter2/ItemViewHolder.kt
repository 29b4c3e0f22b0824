/*
 * Fills one list row with a fixed avatar drawable and a title taken from a string resource id,
 * writing both through the data binding already attached to the row's root view.
 */
package app.adapter2

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvadex.R
import app.binding2.ProfileItemBinding

class ItemViewHolder(binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(titleResId: Int) {
        // Reads the binding registered on itemView, not the constructor argument; the cast throws
        // if no binding is attached.
        val dataBinding =
            DataBindingUtil.getBinding<ProfileItemBinding>(itemView) as ProfileItemBinding



        val context = itemView.context

        val icon = ContextCompat.getDrawable(context, R.drawable.avatar)
        dataBinding.avatarView.setImageDrawable(icon)

        val title = context.getString(titleResId)
        dataBinding.nameView.setText(title)
    }
}
