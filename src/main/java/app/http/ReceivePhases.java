/*
 * Receive-side pipeline whose five phases are declared in the fixed order Receive, Parse,
 * Transform, State, After. The phase objects are static, so every instance shares them. The
 * constructor flag only controls what isEnabled reports.
 */
package app.http;

import pipeline.Pipeline;
import pipeline.PipelinePhase;

public final class ReceivePhases extends Pipeline {
   public static final PipelinePhase RECEIVE = new PipelinePhase("Receive");
   public static final PipelinePhase PARSE;
   public static final PipelinePhase TRANSFORM;
   public static final PipelinePhase STATE;
   public static final PipelinePhase AFTER;
   public final boolean enabled;

   static {
      PARSE = new PipelinePhase("Parse");
      TRANSFORM = new PipelinePhase("Transform");
      STATE = new PipelinePhase("State");
      AFTER = new PipelinePhase("After");
   }

   public ReceivePhases(boolean enabled) {
      super(new PipelinePhase[]{RECEIVE, PARSE, TRANSFORM, STATE, AFTER});
      this.enabled = enabled;
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }
}
