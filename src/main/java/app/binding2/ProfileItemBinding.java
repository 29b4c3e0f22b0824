/*
 * Abstract data-binding holder exposing a ConstraintLayout, a name TextView and an ImageView, all
 * set once in the constructor. The static inflate passes R.layout.cell_common_error to
 * DataBindingUtil and casts the result to this type. That cast throws ClassCastException if the
 * layout binds to a different class.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.obvadex.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileItemBinding extends ViewDataBinding {
    public static final int NONE;
    public final ImageView avatarView;
    public final ConstraintLayout layout;
    public final TextView nameView;

    static {
        NONE = 0;
    }

    public ProfileItemBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout layout, TextView nameView, ImageView avatarView) {
        super((Object) dataBindingComponent, view, 0);
        this.layout = layout;
        this.nameView = nameView;
        this.avatarView = avatarView;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and may be null.
     */
    public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cell_common_error, root, attachToRoot);
    }
}
