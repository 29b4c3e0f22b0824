/*
 * Binds primaryText to the icon and secondaryText to the text view. The setters set dirty bit 1
 * (primary) or bit 2 (secondary), and invalidateAll sets bit 4. executeBindings reloads the icon
 * when bit 1 or 4 is set and rewrites the text when bit 2 or 4 is set, showing a default string
 * when secondaryText is null. Each view updates only for its own changes.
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

public final class PasswordFieldBindingImpl extends PasswordFieldBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   /**
    * Bits: 1 for primary text, 2 for secondary text, 4 for a full refresh.
    */
   public long dirtyFlags;

   static {
      // The single view looked up by id maps to slot 3.
      VIEW_IDS.put(2131362250, 3);
   }

   public PasswordFieldBindingImpl(DataBindingComponent component, View view, CheckableImageButton toggleButton, ImageView iconImage, TextView textView) {
      super(component, view, toggleButton, iconImage, textView);
   }

   @Override
   public final void setPrimaryText(String primaryText) {
      this.primaryText = primaryText;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      notifyPropertyChanged(20);
      super.requestRebind();
   }

   @Override
   public final void setSecondaryText(String secondaryText) {
      this.secondaryText = secondaryText;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      notifyPropertyChanged(27);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      String primaryText = this.primaryText;
      String secondaryText = this.secondaryText;
      // For example, setSecondaryText(null) alone leaves flags at 2, so this mask is 2 and the
      // null is noticed. setPrimaryText alone gives 0, and the text view is left alone.
      long secondaryChanged = flags & 6L;
      boolean secondaryMissing = false;
      if (secondaryChanged != 0L) {
         if (secondaryText == null) {
            secondaryMissing = true;
         }
         if (secondaryChanged != 0L) {
            flags |= secondaryMissing ? 16L : 8L;
         }
      }
      // The bits 8 and 16 fall outside 6, so this equals the mask computed above.
      long textChanged = 6L & flags;
      if (textChanged != 0L) {
         // Without secondary text the view shows a default string resource.
         if (secondaryMissing) {
            // A null secondaryText is replaced by this resource string, so the text view never
            // receives null from this branch.
            secondaryText = this.textView.getResources().getString(2132017335);
         }
      } else {
         // This value is not read below, because the text is written only when textChanged is
         // non-zero.
         secondaryText = null;
      }
      // Mask 5 means the primary bit or the refresh bit: flags of 1 or 4 reload the icon, and
      // flags of 2 leave it alone.
      if ((flags & 5L) != 0L) {
         ImageView iconImage = this.iconImage;
         // primaryText goes to CommonUtils together with a placeholder drawable loaded from the
         // view's context.
         CommonUtils.setCircularImage(iconImage, primaryText, AppCompatResources.getDrawable(iconImage.getContext(), 2131231147));
      }
      if (textChanged != 0L) {
         TextViewBindingAdapter.setText(this.textView, secondaryText);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 4 alone matches both masks, 5 and 6, so one pass rewrites the icon and the text.
         this.dirtyFlags = 4L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      if (20 == variableId) {
         this.setPrimaryText((String) variable);
      } else {
         // Only ids 20 and 27 are accepted; any other id returns false.
         if (27 != variableId) {
            return false;
         }
         this.setSecondaryText((String) variable);
      }
      return true;
   }
}
