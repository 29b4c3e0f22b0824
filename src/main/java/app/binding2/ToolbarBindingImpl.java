/*
 * Completes the toolbar binding with nothing to bind. invalidateAll sets one dirty bit and
 * requests a rebind, and executeBindings only clears it, so hasPendingBindings is true just in
 * between.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

public final class ToolbarBindingImpl extends ToolbarBinding {

  // view ids mapped to their binding indexes
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Within this class it is read and written only while holding this object's lock.
   */
  public long mDirtyFlags;

  static {
    // Two view ids map to binding indexes 1 and 2 in a static table that every instance shares.
    sViewsWithIds.put(2131362796, 1);
    sViewsWithIds.put(2131362337, 2);
  }

  public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Toolbar toolbar) {
    super(bindingComponent, root, toolbar);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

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
