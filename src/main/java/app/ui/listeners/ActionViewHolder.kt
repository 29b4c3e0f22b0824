package app.ui.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Row holder of the edit-profile bio row; only the base ViewHolder keeps the view. */
class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
