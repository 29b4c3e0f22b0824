/*
 * Abstract binding that exposes a clear view and an EditText and holds a ProfileEditViewModel
 * variable named searchQuery, whose setter subclasses implement.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProfileEditViewModel;

public abstract class SearchFieldBinding extends ViewDataBinding {
   public static final int NO_ID;
   public ProfileEditViewModel searchQuery;
   public final View clearView;
   public final EditText searchInput;

   static {
      NO_ID = 0;
   }

   public SearchFieldBinding(DataBindingComponent component, View view, View clearView, EditText searchInput) {
      // The 1 reserves one local observable field slot in ViewDataBinding, whereas the other
      // bindings here pass 0.
      super((Object) component, view, 1);
      this.clearView = clearView;
      this.searchInput = searchInput;
   }

   public abstract void setSearchQuery(ProfileEditViewModel searchQuery);
}
