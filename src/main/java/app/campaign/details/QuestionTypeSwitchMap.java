/*
 * Switch lookup table indexed by QuestionType ordinal, giving SLIDER, COMMENT, VOICE_INPUT,
 * TEXT_ONLY, VOTE, RANK and MEDIA the cases 1 to 7 in that order. The static initializer fills it
 * once. Each write has its own try, so a constant absent from the runtime enum leaves its slot at
 * 0 without stopping the others.
 */
package app.campaign.details;

import com.obvadex.restful.pojo.QuestionType;

public abstract class QuestionTypeSwitchMap {
    public static final int[] $SwitchMap$com$obvadex$restful$pojo$QuestionType;

    static {
        int[] map = new int[QuestionType.values().length];
        try {
            map[QuestionType.SLIDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuestionType.COMMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuestionType.VOICE_INPUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuestionType.TEXT_ONLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuestionType.VOTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuestionType.RANK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuestionType.MEDIA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvadex$restful$pojo$QuestionType = map;
    }
}
