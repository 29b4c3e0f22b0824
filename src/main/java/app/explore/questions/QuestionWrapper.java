package app.explore.questions;

/**
 * Wraps a single question holder; the reference is fixed at construction.
 */
public final class QuestionWrapper {
    public final ComposeQuestionViewHolder holder;

    public QuestionWrapper(ComposeQuestionViewHolder holder) {
        this.holder = holder;
    }
}
