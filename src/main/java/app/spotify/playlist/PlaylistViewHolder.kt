package app.spotify.playlist

import androidx.recyclerview.widget.RecyclerView
import app.binding2.CardContentBinding

/** One playlist row of PlaylistAdapter. */
class PlaylistViewHolder(val binding: CardContentBinding) : RecyclerView.ViewHolder(binding.getRoot())
