/*
 * Concrete binding with no variables and no bound expressions. invalidateAll marks it dirty,
 * executeBindings only clears that mark, and setVariable reports success for any id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

public final class PlainBindingImpl extends Plain {

  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(2131362848, 1);
  }

  /**
   * Starts at zero, so hasPendingBindings stays false until invalidateAll sets it to 1.
   * executeBindings resets it to 0 under the same lock.
   */
  public long dirtyFlags;

  public PlainBindingImpl(Object _bindingComponent, View root, int numBindings) {
    super(_bindingComponent, root, numBindings);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
