package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The abstract binding of layout_blocklist_details: no variables and no bound views. */
public abstract class Plain extends ViewDataBinding {

  protected Plain(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
