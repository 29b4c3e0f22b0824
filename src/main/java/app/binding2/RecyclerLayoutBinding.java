/*
 * Abstract binding shared by layouts that hold a RecyclerView inside a ConstraintLayout. It keeps
 * both views as final fields and declares no variables.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
   public final ConstraintLayout container;
   public final RecyclerView recyclerView;

   public RecyclerLayoutBinding(DataBindingComponent component, View view, ConstraintLayout container, RecyclerView recyclerView) {
      // No observable fields, hence 0.
      super((Object) component, view, 0);
      this.container = container;
      this.recyclerView = recyclerView;
   }
}
