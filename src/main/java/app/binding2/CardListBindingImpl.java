/*
 * Concrete CardListBinding with no data variables. invalidateAll marks the binding dirty with bit
 * 1, and hasPendingBindings reports a nonzero flag word. executeBindings only clears that word,
 * and setVariable returns true for every id, so any variable set through the generic API succeeds
 * with no effect.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class CardListBindingImpl extends CardListBinding {
    /**
     * Six keys mapped to indexes 1 through 6, filled once at class load.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362436, 1);
        sViewsWithIds.put(2131361997, 2);
        sViewsWithIds.put(2131362759, 3);
        sViewsWithIds.put(2131361995, 4);
        sViewsWithIds.put(2131362738, 5);
        sViewsWithIds.put(2131362578, 6);
    }

    public CardListBindingImpl(DataBindingComponent dataBindingComponent, View view, MaterialCardView cardView, TextView titleView, RecyclerView listView) {
        super(dataBindingComponent, view, cardView, titleView, listView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit this class sets; executeBindings resets it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any id and any value, including null, without storing it.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
