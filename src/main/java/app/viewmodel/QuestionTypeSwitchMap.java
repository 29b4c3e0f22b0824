/*
 * Fills a table at class load that gives each listed QuestionType constant a fixed case number
 * from 1 to 8, indexed by ordinal. Code can then switch on that number rather than on the ordinal
 * itself.
 */
package app.viewmodel;

import com.obvadex.restful.pojo.QuestionType;

import media.VoteMediaType;

// Maps enum ordinals to the case indexes used by switch statements
public abstract class QuestionTypeSwitchMap {
   public static final int[] $SwitchMap$com$obvadex$restful$pojo$QuestionType;

   static {
      // Sized by the enum's constant count at run time. Any constant not assigned below keeps 0,
      // which matches none of the case numbers.
      int[] questionTypes = new int[QuestionType.values().length];

      // Catching NoSuchFieldError lets class initialization finish when a named constant is absent
      // from the enum at run time, leaving that slot at 0.
      try {
         questionTypes[QuestionType.COMMENT.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         questionTypes[QuestionType.VOICE_INPUT.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         questionTypes[QuestionType.VOTE.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         questionTypes[QuestionType.SLIDER.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         questionTypes[QuestionType.TEXT_ONLY.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         questionTypes[QuestionType.MEDIA.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         questionTypes[QuestionType.RANK.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         questionTypes[QuestionType.UNKNOWN.ordinal()] = 8;
      } catch (NoSuchFieldError ignored) {
      }

      // Example: if VOTE has ordinal 0, entry 0 holds 3, and a lookup by VOTE.ordinal() yields
      // case 3.
      $SwitchMap$com$obvadex$restful$pojo$QuestionType = questionTypes;
      int[] mediaTypes = new int[VoteMediaType.values().length];

      try {
         mediaTypes[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         VoteMediaType image = VoteMediaType.IMAGE;
         mediaTypes[1] = 2;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
