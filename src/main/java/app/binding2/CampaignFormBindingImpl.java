/*
 * Concrete form row binding with no binding expressions: executeBindings only clears the flags,
 * and setVariable stores a CampaignSchema under id 22 without marking anything dirty. The
 * constructor receives both views already resolved and never calls invalidateAll, so mDirtyFlags
 * stays 0 until invalidateAll sets it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.main.explore.item.CampaignSchema;

public final class CampaignFormBindingImpl extends CampaignFormBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362745, 1);
    sViewsWithIds.put(2131362159, 2);
  }

  public long mDirtyFlags;

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Any nonzero value makes hasPendingBindings true until the next executeBindings clears
        // it.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData is ever registered, so no field change can need a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet = true;
    // 22: campaign schema variable id
    if (22 == variableId) {
      // Only stored; no binding reads it, so no dirty bit is set and no rebind is requested.
      mCampaignSchema = (CampaignSchema) variableValue;
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public CampaignFormBindingImpl(DataBindingComponent bindingComponent, View root,
      TextInputEditText textInput, TextInputLayout textInputLayout) {
    super(bindingComponent, root, textInput, textInputLayout);
  }
}
