package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A loading placeholder row of a wallet list. */
class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
