/*
 * Immutable bundle of what an option click needs: the QuestionViewHolder3 (held in a field named
 * adapter), the question, the answer listener and an options list, which is the only member marked
 * nullable.
 */
package app.campaign.details;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.audience.AnswerListener;

import com.obvadex.ui.main.explore.DisplayQuestion;

import java.util.List;

public final class OptionClickContext {
    public final QuestionViewHolder3 adapter;
    public final DisplayQuestion question;
    public final AnswerListener callback;
    public final List options;

    public OptionClickContext(@NonNull QuestionViewHolder3 adapter, @NonNull DisplayQuestion question, @NonNull AnswerListener callback, @Nullable List options) {
        this.adapter = adapter;
        this.question = question;
        this.callback = callback;
        this.options = options;
    }
}
