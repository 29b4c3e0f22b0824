/*
 * Binds a layout that has no variables: the thumbnail and player views go to the superclass, and
 * the dirty flag only records whether a pass is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class VideoPlayerBindingImpl extends VideoPlayerBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps layout view ids to binding slots 1 and 2.
        sViewsWithIds.put(2131362564, 1);
        sViewsWithIds.put(2131362002, 2);
    }

    public long mDirtyFlags;

    public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, ImageView thumbnailView, StyledPlayerView playerView) {
        super(bindingComponent, root, thumbnailView, playerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a pass as pending until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no expressions to apply, a pass only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
