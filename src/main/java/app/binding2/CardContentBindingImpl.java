/*
 * Completes the card binding with nothing to bind, so the dirty state is one bit. invalidateAll
 * sets it and requests a rebind, and executeBindings only clears it. As a result
 * hasPendingBindings is true only between an invalidateAll and the next executeBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class CardContentBindingImpl extends CardContentBinding {

  // view ids mapped to their binding indexes
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    // Three view ids map to binding indexes 1 to 3 in a static table that every instance shares.
    sViewsWithIds.put(2131362299, 1);
    sViewsWithIds.put(2131362759, 2);
    sViewsWithIds.put(2131362742, 3);
  }

  public CardContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull ConstraintLayout root2, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    super(bindingComponent, root, root2, icon, titleText, subtitleText);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit stands for the whole layout, as no variable or observed field needs a bit of
      // its own.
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
