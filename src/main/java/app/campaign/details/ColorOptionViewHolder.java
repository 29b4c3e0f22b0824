/*
 * Holder for one option card of ColorOptionAdapter. It keeps the card binding, the DisplayOption
 * currently bound and a GestureDetector built from the adapter's context. applyColor builds a
 * colour resource name from a prefix and the position, then paints either the title or the count
 * view with that colour. When no resource has that name, it does nothing.
 */
package app.campaign.details;

import android.view.GestureDetector;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.binding2.ExploreCardBinding;
import app.campaign.DisplayOption;
import app.ui.listeners2.ViewGestureListener;

public final class ColorOptionViewHolder extends RecyclerView.ViewHolder {
    public final ColorOptionAdapter parent;
    public final GestureDetector gestureDetector;
    public final ExploreCardBinding binding;
    public DisplayOption item;

    @SuppressWarnings("deprecation")
    public ColorOptionViewHolder(@NonNull ColorOptionAdapter parent, @NonNull ExploreCardBinding binding) {
        super(binding.getRoot());
        this.parent = parent;
        // Requires parent.context to be set already, which onCreateViewHolder does just before it
        // constructs the holder.
        this.gestureDetector = new GestureDetector(parent.context, new ViewGestureListener(this, 1));
        this.binding = binding;
    }

    public final void applyColor(int position, boolean confirmView) {
        String prefix = confirmView ? "confirm_secret_color_" : "compose_color_option_";
        // Position 7 looks up compose_color_option_7 or confirm_secret_color_7; getIdentifier
        // returns 0 when that name is not defined, and the view keeps its colour.
        int colorId = parent.context.getResources().getIdentifier(prefix + position, "color", parent.context.getPackageName());

        try {
            if(colorId != 0) {
                int color = parent.context.getColor(colorId);

                if (confirmView) binding.countText.setBackgroundColor(color);
                else binding.titleText.setBackgroundColor(color);
            }
        }
        catch (Exception ex) {
            // Failures are reported to Crashlytics instead of being thrown, so a bad colour does
            // not abort the bind.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
