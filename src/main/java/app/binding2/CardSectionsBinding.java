/*
 * Keeps references to a card view and five section views of one layout; it declares no variables
 * and no setters, so only the views themselves are exposed.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardSectionsBinding extends ViewDataBinding {
    public static final int NONE;
    public final MaterialCardView cardView;
    public final View section1;
    public final View section2;
    public final View section3;
    public final View section4;
    public final View section5;

    static {
        NONE = 0;
    }

    /**
     * The views are stored one to one in order: view2 through view6 become section1 through
     * section5. The 0 passed up means no observable fields.
     */
    public CardSectionsBinding(DataBindingComponent component, View view, MaterialCardView materialCardView, View view2, View view3, View view4, View view5, View view6) {
        super((Object) component, view, 0);
        this.cardView = materialCardView;
        this.section1 = view2;
        this.section2 = view3;
        this.section3 = view4;
        this.section4 = view5;
        this.section5 = view6;
    }
}
