/*
 * Switch lookup table over QuestionType that gives COMMENT case 1 and VOICE_INPUT case 2; every
 * other constant, and any constant missing at runtime, stays 0.
 */
package app.campaign.details;

import com.obvadex.restful.pojo.QuestionType;

public abstract class CommentQuestionSwitchMap {
    public static final int[] $SwitchMap$com$obvadex$restful$pojo$QuestionType;

    static {
        int[] map = new int[QuestionType.values().length];
        try {
            map[QuestionType.COMMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuestionType.VOICE_INPUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvadex$restful$pojo$QuestionType = map;
    }
}
