/*
 * Abstract data-binding holder for a search bar made of an icon, a card, an EditText input and a
 * divider view, all set once in the constructor. The trailing 0 passed to ViewDataBinding means no
 * observable fields are tracked.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class SearchBinding extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final View divider;
    public final ImageView icon;
    public final EditText searchInput;



    public SearchBinding(DataBindingComponent dataBindingComponent, View view, ImageView icon, MaterialCardView cardView, EditText searchInput, View divider) {
        super((Object) dataBindingComponent, view, 0);
        this.icon = icon;
        this.cardView = cardView;
        this.searchInput = searchInput;
        this.divider = divider;
    }
}
