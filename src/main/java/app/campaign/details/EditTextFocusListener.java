/*
 * Player listener that passes every change of the player's playing state to a question view
 * holder, together with the question and answer listener captured at construction. The type code
 * decides which holder class the stored holder is cast to and which of its update methods runs. A
 * holder that does not match its type fails with ClassCastException on the first callback.
 */
package app.campaign.details;

import android.text.InputType;

import com.google.android.exoplayer2.Player;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ui.main.explore.DisplayQuestion;

import app.audience.AnswerListener;
import app.campaign.DisplayOption;

public final class EditTextFocusListener implements Player.Listener {
    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final AnswerListener filter;
    public final DisplayQuestion question;

    public EditTextFocusListener(@NonNull RecyclerView.ViewHolder holder, @NonNull DisplayQuestion question, @NonNull AnswerListener filter, int type) {
        this.type = type;
        this.holder = holder;
        this.question = question;
        this.filter = filter;
    }

    @Override
    public final void onIsPlayingChanged(boolean hasFocus) {
        switch (type) {
            case 0 -> {
                QuestionViewHolder2 holder = (QuestionViewHolder2) this.holder;
                holder.updateControls(question, filter, hasFocus);
                AppCompatEditText editText = holder.getInputView();

                // Acts only once playback has stopped on a completed holder; getSelectedIndex is
                // passed to setInputType, so its value is taken as InputType bits.
                if (!hasFocus && holder.getCompleted()) {
                    editText.setInputType(holder.getSelectedIndex());

                    // Focus is requested 200 ms later through FocusInputRunnable, and only for an
                    // enabled field whose input type is not TYPE_NULL, that is, one that accepts
                    // typing.
                    if (editText.isEnabled() && editText.getInputType() != InputType.TYPE_NULL) editText.postDelayed(new FocusInputRunnable(editText), 200);
                }
            }
            case 1 -> {
                QuestionViewHolder3 questionholder = (QuestionViewHolder3) this.holder;
                questionholder.updateMediaControls(this.question, this.filter, hasFocus);
            }
            case 2 -> {
                QuestionViewHolder4 videoMediaViewHolder = (QuestionViewHolder4) holder;
                videoMediaViewHolder.bindVideoControls(question, filter, hasFocus);

                // Runs only when playback stopped because the video ended, not because of a pause.
                if(!hasFocus && videoMediaViewHolder.isEnded() && !videoMediaViewHolder.isPaused()) {
                    // The slider's float value is truncated to an option index, e.g. 2.7 selects
                    // option 2; a value past the last option throws.
                    filter.selectOption((DisplayOption) question.getOptions().get((int) videoMediaViewHolder.binding.sliderView.getValue()));
                    videoMediaViewHolder.binding.sliderView.setEnabled(true);
                }
            }
            // Any type other than 0, 1 or 2 expects a QuestionInputViewHolder.
            default -> {
                QuestionInputViewHolder controlHolder = (QuestionInputViewHolder) this.holder;
                controlHolder.updateControls(question, filter, hasFocus);
            }
        }
    }
}
