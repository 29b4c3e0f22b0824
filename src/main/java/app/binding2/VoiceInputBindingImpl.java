/*
 * Completes the voice-input binding, which has no variables or observed fields. Its dirty state is
 * one bit, set by invalidateAll and cleared by executeBindings, so hasPendingBindings can report a
 * requested pass that has not yet run.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvadex.ui.main.explore.campaign.view.VoiceInputQuestionView;

public final class VoiceInputBindingImpl extends VoiceInputBinding {

  public long mDirtyFlags;

  public VoiceInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull VoiceInputQuestionView voiceInput) {
    super(bindingComponent, root, voiceInput);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  /**
   * Within this class only invalidateAll sets the flag, so this is true only until the next
   * executeBindings clears it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
