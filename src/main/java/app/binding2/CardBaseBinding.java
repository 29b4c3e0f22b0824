/*
 * Abstract binding base for a card layout that holds final references to a card view, a text view
 * and an image button; it declares no bound variables, and the zero passed up means no observable
 * fields are tracked.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBaseBinding extends ViewDataBinding {
    public final ImageButton imageButton;
    public final MaterialCardView cardView;
    public final TextView textView;

    public CardBaseBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageButton imageButton, final MaterialCardView cardView, final TextView textView) {
        super((Object)dataBindingComponent, view, 0);
        this.imageButton = imageButton;
        this.cardView = cardView;
        this.textView = textView;
    }
}
