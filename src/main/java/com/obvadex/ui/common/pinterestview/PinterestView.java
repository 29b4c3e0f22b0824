package com.obvadex.ui.common.pinterestview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The pin menu over the home screen: a long-pressed option hands it its touch events. */
public class PinterestView extends View {
    /** What the menu offers the option: 0 unvoted, 1 unvoted anonymous owner, 2 voted, 3 voted anonymously. */
    public int type;
    private PinMenuClickListener pinClickListener;

    public interface PinMenuClickListener {
        void onSecretVote();

        void onUnVote();

        void onVote();
    }

    public PinterestView(Context context) {
        super(context);
    }

    public PinterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPinClickListener(PinMenuClickListener listener) {
        this.pinClickListener = listener;
    }
}
