/*
 * Two switch lookup tables, one for QuestionSubmissionType and one for QuestionSubmissionLayout,
 * each indexed by ordinal and holding case numbers 1 to 3. The type table is allocated in its
 * field initializer and the layout table inside the static block. Both are filled in that block,
 * and each write is guarded so a constant missing at runtime leaves its slot at 0.
 */
package app.campaign.details;

import com.obvadex.restful.pojo.QuestionSubmissionLayout;
import com.obvadex.restful.pojo.QuestionSubmissionType;

public abstract class SubmissionSwitchMap {
    /**
     * SLIDER, OPEN_END and RANKING map to 1, 2 and 3; every other submission type stays 0.
     */
    public static final int[] $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionType = new int[QuestionSubmissionType.values().length];
    public static final int[] $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionLayout;

    static {
        try {
            $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionType[QuestionSubmissionType.SLIDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionType[QuestionSubmissionType.OPEN_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionType[QuestionSubmissionType.RANKING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Allocated only after the type table is filled; GRID, VERTICAL and HORIZONTAL then map to
        // 1, 2 and 3.
        $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionLayout = new int[QuestionSubmissionLayout.values().length];
        try {
            $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionLayout[QuestionSubmissionLayout.GRID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionLayout[QuestionSubmissionLayout.VERTICAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionLayout[QuestionSubmissionLayout.HORIZONTAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
