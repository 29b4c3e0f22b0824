/*
 * RecyclerView adapter that shows DisplayOption items as option cards, inflating
 * cell_option_full_screen and wrapping each binding in a ColorOptionViewHolder. Binding sets the
 * card's geometry and colours by position. Aspect ratios for the thumbnail and description follow
 * the option's original type, its layout and its option count. The avatar background colour comes
 * from background_color_array at the item's position, and a picture-less option's description is
 * stretched to share the list height. The public fields are configuration read during binding;
 * context is filled in when the first holder is created.
 */
package app.campaign.details;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.binding2.ExploreCardBinding;
import app.campaign.DisplayOption;
import app.explore.questions.DispatchingTouchListener;
import app.explore.questions.OptionClickHandler;

public final class ColorOptionAdapter extends RecyclerView.Adapter {
    /**
     * Used only to size picture-less options; while it is null, every option takes the thumbnail
     * branch below, even without a picture.
     */
    public RecyclerView recyclerView;
    /**
     * Assigned from the parent in onCreateViewHolder; both the bind pass and the
     * ColorOptionViewHolder constructor read it from here.
     */
    public Context context;
    /**
     * Raw list of DisplayOption elements; getItemCount treats null as empty, but binding and
     * getItemId index it directly.
     */
    public List items;
    public OptionClickHandler colorSelector;
    /**
     * Fills the description background and the first GradientDrawable layer of the placeholder
     * avatar.
     */
    public int backgroundColor;
    /**
     * True gives a 10 dp corner radius, false 22 dp.
     */
    public boolean roundCorners;
    /**
     * Unboxed on every bind to show or hide timeText, so it must be non-null before any item is
     * bound.
     */
    public Boolean selectable;
    public Boolean highlight;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        final ExploreCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_option_full_screen, parent, false);
        return new ColorOptionViewHolder(ColorOptionAdapter.this, binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorOptionViewHolder item = ((ColorOptionViewHolder) holder);
        // Caches the option on the holder; the rest of this method reads it as item.item.
        item.item = (DisplayOption) items.get(position);
        String ra = "1:1";

        // Aspect ratio of the thumbnail
        switch(((DisplayOption) items.get(position)).questionOriginalType)
        {
            case RANKING :{
                ra = "4:1";
                break;
            }

            case SLIDER :
            case OPEN_END : {
                ra = "1:1";
                break;
            }

            default : {
                ra = "4:1";

                // For every other type, the layout decides. VERTICAL gives 1:2. HORIZONTAL gives
                // 2:1 for up to two options, 3:1 for exactly three, and keeps 4:1 for four or
                // more, so five options stay 4:1. Any other layout gives 1:1.
                switch (((DisplayOption) items.get(position)).questionLayout) {
                    case VERTICAL: {
                        ra = "1:2";
                        break;
                    }

                    case HORIZONTAL: {
                        if (((DisplayOption) items.get(position)).numberOfOptions <= 2) {
                            ra = "2:1";
                        } else if (((DisplayOption) items.get(position)).numberOfOptions == 3) {
                            ra = "3:1";
                        }
                        break;
                    }

                    default: {
                        ra = "1:1";
                        break;
                    }
                }
                break;
            }
        }

        // Copies the row's current constraints, changes only the thumbnail ratio and writes them
        // back, so all other constraints stay as inflated.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(item.binding.rootLayout);
        constraintSet.setDimensionRatio(item.binding.thumbnailView.getId(), ra);
        constraintSet.applyTo(item.binding.rootLayout);

        // Aspect ratio of the description
        ra = "1:1";

        // SLIDER and OPEN_END keep 1:1. GRID and VERTICAL use 1:0.2. HORIZONTAL uses 1:0.1 for up
        // to four options and stays 1:1 above that, as does any other layout.
        switch(((DisplayOption) items.get(position)).questionOriginalType)
        {

            case SLIDER :
            case OPEN_END :
            {
                break;
            }

            default: {

                switch(((DisplayOption) items.get(position)).questionLayout) {
                    case GRID:
                        ra = "1:0.2";
                        break;
                    case VERTICAL:
                        ra = "1:0.2";
                        break;
                    case HORIZONTAL:
                        if(((DisplayOption) items.get(position)).numberOfOptions <= 4) {
                            ra = "1:0.1";
                        }
                        break;
                }
                break;
            }
        }

        // Cloned again after the first apply, so the thumbnail ratio set above is carried into
        // this set.
        ConstraintSet minimumSet = new ConstraintSet();
        minimumSet.clone(item.binding.rootLayout);
        minimumSet.setDimensionRatio(item.binding.descriptionText.getId(), ra);
        minimumSet.applyTo(item.binding.rootLayout);

        final String backgroundString;

        // The colour is chosen by adapter position, so the array needs at least as many entries as
        // there are items; Color.parseColor throws on a string it cannot parse.
        TypedArray resourceArray = context.getResources().obtainTypedArray(R.array.background_color_array);
        backgroundString = resourceArray.getString(position);
        resourceArray.recycle();

        final GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setColor(Color.parseColor(backgroundString));
        // Converts dp to pixels for the display density, e.g. 10 dp becomes 30 px at density 3.0.
        @SuppressWarnings("SuspiciousNameCombination")
        final float radius = roundCorners ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()) :
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,22, context.getResources().getDisplayMetrics());
        backgroundDrawable.setCornerRadius(radius);
        // Stroke width is given in raw pixels, not dp.
        backgroundDrawable.setStroke(10, Color.WHITE);
        item.binding.avatarView.setBackground(backgroundDrawable);

        final GradientDrawable strokeDrawable = new GradientDrawable();
        strokeDrawable.setShape(GradientDrawable.RECTANGLE);
        strokeDrawable.setColor(Color.TRANSPARENT);
        strokeDrawable.setStroke(15, Color.parseColor(backgroundString));
        item.binding.timeText.setVisibility(selectable ? View.VISIBLE : View.GONE);
        item.binding.rootLayout.setOnTouchListener(new DispatchingTouchListener(item, 1));
        item.binding.setItem(item.item);
        item.binding.descriptionText.setBackgroundColor(backgroundColor);
        // Hides the description when the label is null, empty or only whitespace: StringUtils.trim
        // returns null for null, and TextUtils.isEmpty counts null as empty.
        item.binding.descriptionText.setVisibility(TextUtils.isEmpty(StringUtils.trim(item.item.getLabel())) ? View.GONE : View.VISIBLE);
        // Anonymous options show the question-mark mask; the others show the placeholder, which is
        // tinted below.
        item.binding.avatarView.setImageResource(item.item.anonymous ? R.drawable.question_marks_mask : R.drawable.ic_confirmation_place_holder);

        if(!item.item.anonymous) {
            // The cast requires the placeholder to load as a LayerDrawable. Only its first
            // GradientDrawable layer takes backgroundColor; if there is no such layer, the avatar
            // is left unchanged.
            LayerDrawable layerDrawable = (LayerDrawable) item.binding.avatarView.getDrawable();
            GradientDrawable gradientDrawable = null;

            for (int numberOfLayers = 0; numberOfLayers < layerDrawable.getNumberOfLayers(); numberOfLayers++){
                Drawable drawable = layerDrawable.getDrawable(numberOfLayers);

                if(drawable instanceof GradientDrawable) {
                    gradientDrawable = (GradientDrawable) drawable;
                    break;
                }
            }

            if(gradientDrawable != null) gradientDrawable.setColor(backgroundColor);
        }

        ViewGroup.LayoutParams layoutParams = item.binding.descriptionText.getLayoutParams();
        if(item.item.picture == null && recyclerView != null) {
            item.binding.thumbnailView.setVisibility(View.GONE);
            int height = recyclerView.getHeight();
            // Starts from a 100 px floor and, once the list has a height, grows to an equal share
            // of it. For example, a 1200 px list with 4 items and 20 px bottom padding gives 1200
            // / 4 - 20 = 280 px.
            layoutParams.height = 100;

            // Skips the share when the list has not been measured yet (height 0) or is empty,
            // which also avoids dividing by zero.
            if (height > 0 && items.size() > 0) {
                int viewHeight = (height / items.size()) - item.binding.descriptionText.getPaddingBottom();

                if(viewHeight > layoutParams.height) {
                    layoutParams.height = viewHeight;
                }
            }
        }
        else {
            item.binding.thumbnailView.setVisibility(View.VISIBLE);
            // Height 0 means match-constraint in a ConstraintLayout, so the dimension ratio set
            // above sizes the description.
            layoutParams.height = 0;
        }

        item.binding.descriptionText.setLayoutParams(layoutParams);
        // Colours titleText from compose_color_option_<position> and countText from
        // confirm_secret_color_<position>; a name with no matching resource leaves that view as it
        // is.
        item.applyColor(position,false);
        item.applyColor(position, true);
        item.binding.titleText.setOnClickListener(new OptionClickListener(item,0));
        item.binding.countText.setOnClickListener(new OptionClickListener(item,1));
    }

    @Override
    public final long getItemId(int position) { return ((DisplayOption) items.get(position)).getId(); }

    @Override
    public final int getItemCount() { return items == null ? 0 : items.size(); }
}
