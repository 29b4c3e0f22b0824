/*
 * Abstract binding that exposes four views of the wallet record placeholder layout by position and
 * inflates that layout through DataBindingUtil. It declares no variables and passes 0 to
 * ViewDataBinding, so no observable fields are tracked.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.obvadex.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class QuadViewBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final View fourthView;

    public QuadViewBinding(DataBindingComponent bindingComponent, View root, View firstView, View secondView, View thirdView, View fourthView) {
        super((Object) bindingComponent, root, 0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    public static QuadViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the concrete binding for the placeholder layout; attachToRoot follows
        // LayoutInflater's meaning.
        return DataBindingUtil.inflate(inflater, R.layout.cell_wallet_record_placeholder, root, attachToRoot);
    }
}
