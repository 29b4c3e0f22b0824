/*
 * Concrete card binding with no bound variables, so binding work reduces to a dirty flag.
 * invalidateAll sets the flag and requests a rebind, executeBindings only clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding extends CardBaseBinding {
    /**
     * Keys are view resource ids and values are their slot indexes (1 to 6) in a bindings array.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        (viewIdMap = new SparseIntArray()).put(2131361998, 1);
        CardItemBinding.viewIdMap.put(2131362300, 2);
        CardItemBinding.viewIdMap.put(2131362759, 3);
        CardItemBinding.viewIdMap.put(2131362751, 4);
        CardItemBinding.viewIdMap.put(2131362004, 5);
        CardItemBinding.viewIdMap.put(2131362744, 6);
    }

    public CardItemBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageButton imageButton, final MaterialCardView cardView, final TextView textView) {
        super(dataBindingComponent, view, imageButton, cardView, textView);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views depend on data here, so clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returns true for every id and value while storing nothing, so callers see each variable
        // as accepted.
        return true;
    }
}
