/*
 * Response-side pipeline with three phases declared in the order Before, State, After. Its State
 * and After are separate objects from those in ReceivePhases, even though they share names.
 */
package app.http;

import pipeline.Pipeline;
import pipeline.PipelinePhase;

public final class ResponsePhases extends Pipeline {
   public static final PipelinePhase BEFORE = new PipelinePhase("Before");
   public static final PipelinePhase STATE = new PipelinePhase("State");
   public static final PipelinePhase AFTER = new PipelinePhase("After");
   public final boolean enabled;

   public ResponsePhases(boolean enabled) {
      super(new PipelinePhase[]{BEFORE, STATE, AFTER});
      this.enabled = enabled;
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }
}
