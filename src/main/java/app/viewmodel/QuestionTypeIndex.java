/*
 * Lookup table from QuestionType ordinal to switch case number: 1 to 7 in the order RANK, COMMENT,
 * VOICE_INPUT, VOTE, TEXT_ONLY, SLIDER, MEDIA. Any constant not listed keeps 0. Each entry sits in
 * its own try, so a constant missing at run time leaves only its own slot at 0.
 */
package app.viewmodel;

import com.obvadex.restful.pojo.QuestionType;

public abstract class QuestionTypeIndex {
    public static final int[] $SwitchMap$com$obvadex$restful$pojo$QuestionType;

    static {
        // Sized from values(), so every ordinal has a slot.
        int[] mapping = new int[QuestionType.values().length];
        try {
            mapping[QuestionType.RANK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[QuestionType.COMMENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[QuestionType.VOICE_INPUT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[QuestionType.VOTE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[QuestionType.TEXT_ONLY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[QuestionType.SLIDER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[QuestionType.MEDIA.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$obvadex$restful$pojo$QuestionType = mapping;
    }
}
