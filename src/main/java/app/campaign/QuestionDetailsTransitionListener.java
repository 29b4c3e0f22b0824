/*
 * Listens to a MotionLayout and dismisses the given details fragment when a transition completes;
 * start, progress and trigger events are ignored.
 */
package app.campaign;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.obvadex.ui.main.explore.QuestionTitleDetailsFragment;

public final class QuestionDetailsTransitionListener implements MotionLayout.TransitionListener {

  public final QuestionTitleDetailsFragment fragment;

  public QuestionDetailsTransitionListener(QuestionTitleDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {}

  @Override
  public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {}

  @Override
  public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
    // currentId is not checked, so completing a transition toward any state, including back to the
    // start, closes the fragment.
    fragment.dismiss();
  }

  @Override
  public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {}
}
