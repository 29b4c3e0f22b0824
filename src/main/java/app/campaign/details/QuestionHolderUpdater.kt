/*
 * Tells one pager item whether it is now the active page, given the active index or null for none.
 * The holder's concrete type picks the response. Media-player holders prepare and apply the
 * question's autoplay flag when active and stop when not, the voice holder sets its isPlaying
 * flag, and CampaignItemHolder sets its pending flag. An inactive QuestionInputViewHolder may also
 * pause outside playback through PlaylistLoader, and holders of any other type are left alone.
 */
package app.campaign.details

import androidx.recyclerview.widget.RecyclerView
import app.music.PausePlayback
import app.music.PlaylistLoader
import kotlinx.coroutines.launch

internal class QuestionHolderUpdater(
    private val holder: RecyclerView.ViewHolder,
    private val position: Int,
) : (Int?) -> Unit {
    override fun invoke(activeIndex: Int?) {
        when (holder) {
            is QuestionViewHolder3 -> {
                // A null activeIndex means no item is active, so every holder is treated as
                // inactive.
                val shouldPlay = activeIndex != null && position == activeIndex
                val p = holder.player
                p?.let {
                    if (shouldPlay) {
                        it.prepare()
                        holder.binding.question?.let { q -> it.setPlayWhenReady(q.autoplay) }
                    } else {
                        it.stop()
                    }
                }
            }

            is QuestionInputViewHolder -> {
                val shouldPlay = activeIndex != null && position == activeIndex
                if (shouldPlay) {
                    holder.player?.prepare()
                    holder.binding.question?.let { q ->
                        holder.player?.setPlayWhenReady(q.autoplay)
                    }
                } else {
                    holder.player?.stop()
                    holder.binding.question?.let { q ->
                        if ((q.audio == null || q.audioType != "spotify") && q.allowAddSongToPlaylist != true) {
                            PlaylistLoader.apiClient?.let {
                                PlaylistLoader.scope.launch { PausePlayback(it)() }
                            }
                        }
                    }
                }
            }

            is QuestionViewHolder2 -> {
                val shouldPlay = activeIndex != null && position == activeIndex
                val p = holder.player
                p?.let {
                    if (shouldPlay) {
                        it.prepare()
                        holder.binding.mQuestion?.let { q -> it.setPlayWhenReady(q.autoplay) }
                    } else {
                        it.stop()
                    }
                }
            }

            is QuestionViewHolder -> {
                val shouldPlay = activeIndex != null && position == activeIndex
                holder.binding.voiceInput.isPlaying.value = shouldPlay
            }

            is QuestionViewHolder4 -> {
                val shouldPlay = activeIndex != null && position == activeIndex
                holder.player?.let {
                    if (shouldPlay) {
                        it.prepare()
                        holder.binding.question?.let { q -> it.setPlayWhenReady(q.autoplay) }
                    } else {
                        it.stop()
                    }
                }
            }

            is CampaignItemHolder -> {
                holder.binding.questionInput.pending.value = activeIndex != null && position == activeIndex
            }
        }
    }
}
