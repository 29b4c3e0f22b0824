package app.campaign.details;

import android.text.InputType;

import A1.K0_2;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ui.main.explore.DisplayQuestion;

import app.audience.AnswerListener;
import app.campaign.DisplayOption;

/**
 * Routes focus changes to one holder class chosen by type. The holder must be of the matching
 * class, or the cast throws.
 */
public final class EditTextFocusListener implements K0_2 {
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
    public final void J(boolean hasFocus) {
        switch (type) {
            case 0 -> {
                QuestionViewHolder2 holder = (QuestionViewHolder2) this.holder;
                holder.updateControls(question, filter, hasFocus);
                AppCompatEditText editText = holder.getInputView();

                // On losing focus after completion, the stored input type is restored. If the
                // field still takes input, a delayed action runs 200 ms later.
                if (!hasFocus && holder.completed) {
                    editText.setInputType(holder.selectedIndex);

                    if (editText.isEnabled() && editText.getInputType() != InputType.TYPE_NULL) editText.postDelayed(new com.google.android.material.datepicker.d(editText, 10), 200);
                }
            }
            case 1 -> {
                QuestionViewHolder3 questionholder = (QuestionViewHolder3) this.holder;
                questionholder.updateMediaControls(this.question, this.filter, hasFocus);
            }
            case 2 -> {
                QuestionViewHolder4 videoMediaViewHolder = (QuestionViewHolder4) holder;
                videoMediaViewHolder.bindVideoControls(question, filter, hasFocus);

                // Once playback has ended and is not paused, losing focus selects the option at
                // the slider value, truncated to an index, and re-enables the slider.
                if(!hasFocus && videoMediaViewHolder.isEnded && !videoMediaViewHolder.isPaused) {
                    filter.selectOption((DisplayOption) question.getOptions().get((int) videoMediaViewHolder.binding.slider.getValue()));
                    videoMediaViewHolder.binding.slider.setEnabled(true);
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
