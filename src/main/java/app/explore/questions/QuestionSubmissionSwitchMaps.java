/*
 * Builds two static int tables once, in the class initializer. They map each constant of the
 * submission layout enum and the submission type enum to a case number from 1 to 3. Any ordinal
 * not assigned stays 0. Each assignment is caught separately, so a constant absent from the enum
 * at run time leaves its slot at 0 instead of failing class initialization.
 */
package app.explore.questions;

import com.obvadex.restful.pojo.QuestionSubmissionLayout;
import com.obvadex.restful.pojo.QuestionSubmissionType;

// Ordinal lookup tables used by switches over the submission enums.
public abstract class QuestionSubmissionSwitchMaps {
    public static final int[] $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionLayout;
    public static final int[] $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionType;

    static {
        // Sized by values().length so every ordinal is a valid index. For example, GRID's slot
        // holds 2 wherever its ordinal falls.
        int[] layoutMap = new int[QuestionSubmissionLayout.values().length];
        try {
            layoutMap[QuestionSubmissionLayout.VERTICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            layoutMap[QuestionSubmissionLayout.GRID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            layoutMap[QuestionSubmissionLayout.HORIZONTAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionLayout = layoutMap;
        int[] typeMap = new int[QuestionSubmissionType.values().length];
        try {
            typeMap[QuestionSubmissionType.SLIDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestionSubmissionType.OPEN_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[QuestionSubmissionType.RANKING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionType = typeMap;
    }
}
