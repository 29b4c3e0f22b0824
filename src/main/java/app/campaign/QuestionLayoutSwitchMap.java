/*
 * Builds a table indexed by QuestionSubmissionLayout ordinal: VERTICAL maps to 1, GRID to 2, any
 * other constant keeps 0.
 */
package app.campaign;

import com.obvadex.restful.pojo.QuestionSubmissionLayout;

/**
 * Maps each {@link QuestionSubmissionLayout} ordinal to its switch case index.
 */
public abstract class QuestionLayoutSwitchMap {

  public static final int[] $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionLayout;

  static {
    int[] is = new int[QuestionSubmissionLayout.values().length];
    // If the enum lacks this constant at load time, NoSuchFieldError is swallowed and the slot
    // stays 0.
    try {
      is[QuestionSubmissionLayout.VERTICAL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[QuestionSubmissionLayout.GRID.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$obvadex$restful$pojo$QuestionSubmissionLayout = is;
  }
}
