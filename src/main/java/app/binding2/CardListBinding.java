/*
 * Abstract data-binding holder exposing a card, its title text and a RecyclerView as final fields
 * set once in the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public abstract class CardListBinding extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final RecyclerView listView;



    public CardListBinding(DataBindingComponent dataBindingComponent, View view, MaterialCardView cardView, TextView titleView, RecyclerView listView) {
        // The trailing 0 tells ViewDataBinding that this layout registers no observable local
        // fields.
        super((Object) dataBindingComponent, view, 0);
        this.cardView = cardView;
        this.titleView = titleView;
        this.listView = listView;
    }
}
