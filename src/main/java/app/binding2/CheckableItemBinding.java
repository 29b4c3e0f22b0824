/*
 * Binds two string variables into a row with an icon and a text view: the primary text drives a
 * circular icon and the secondary text fills the label, falling back to a string resource when it
 * is null. Setters record a dirty bit and request a rebind, and executeBindings later takes those
 * bits and refreshes only the views whose inputs changed.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.internal.CheckableImageButton;

import app.util.CommonUtils;

public final class CheckableItemBinding extends PasswordFieldBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Bit 0x1 marks the primary text, 0x2 the secondary text and 0x4 a full invalidation; the
     * field is read and written only inside blocks synchronized on this object.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131362250, 3);
    }

    public CheckableItemBinding(DataBindingComponent component, View rootView, CheckableImageButton toggleButton, ImageView iconImage, TextView textView) {
        super(component, rootView, toggleButton, iconImage, textView);
    }

    @Override
    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags | 0x1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags | 0x2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        boolean textEmpty = false;

        // Mask 0x6 is the secondary-text bit or a full invalidation. Example:
        // setSecondaryText(null) leaves only 0x2, so textEmpty becomes true here and the label
        // shows the resource string, while the 0x5 test below fails and the icon is left as it
        // was.
        if ((dirtyFlags & 0x6L) != 0) {
            textEmpty = (secondaryText) == null;
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags = dirtyFlags | (textEmpty ? 0x10L : 0x8L);
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            if(textEmpty) {
                secondaryText = this.textView.getResources().getString(2132017335);
            }
        }

        // Mask 0x5 is the primary-text bit or a full invalidation; the primary text and a drawable
        // resource are both handed to the helper that renders the icon.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageView iconView = this.iconImage;
            CommonUtils.setCircularImage(iconView, primaryText, AppCompatResources.getDrawable(iconView.getContext(), 2131231147));
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textView, secondaryText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return  dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 instead of OR-ing is enough because 0x4 falls inside both masks in
            // executeBindings, so every view is refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean valid = true;
        // Ids 20 and 27 match the ids the two setters pass to notifyPropertyChanged; a value of
        // the wrong type throws ClassCastException, and any other id returns false.
        if (20 == variableId) {
            setPrimaryText((String) variable);
        }
        else if (27 == variableId) {
            setSecondaryText((String) variable);
        }
        else {
            valid = false;
        }
        return valid;
    }
}
