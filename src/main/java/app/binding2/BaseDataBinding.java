/*
 * Abstract ViewDataBinding base that adds nothing and passes its constructor arguments unchanged
 * to the superclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {
    public BaseDataBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
