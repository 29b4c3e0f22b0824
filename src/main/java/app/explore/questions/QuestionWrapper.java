package app.explore.questions;

/**
 * Wraps a single question builder; the reference is fixed at construction.
 */
public final class QuestionWrapper {
    public final QuestionNavArgsBuilder question;

    public QuestionWrapper(QuestionNavArgsBuilder question) {
        this.question = question;
    }
}
